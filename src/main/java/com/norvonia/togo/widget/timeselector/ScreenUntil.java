/*
 * Measures the display's pixel width and height once, when the single shared instance is first
 * built, and keeps them in static fields. The first caller's context is the one kept.
 */
package com.norvonia.togo.widget.timeselector;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUntil {


    private Context context;
    private static ScreenUntil instance;

    public static int width;
    public static int height;

    private ScreenUntil(Context context)  {
        this.context = context;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * Later calls return the first instance and ignore their context, so the size is never
     * measured again here, for example after a rotation.
     */
    public static ScreenUntil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUntil(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return width;
    }

}
