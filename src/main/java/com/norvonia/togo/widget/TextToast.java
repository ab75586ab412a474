/*
 * Shows short, centered text toasts from one shared instance whose view is built from the
 * toast_text layout. init must store a context before with() is first called; with() then builds
 * the toast once and reuses it for each message.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvonia.togo.R;
import com.eldedor.app.decor.util.DisplayUtils;

public class TextToast extends Toast {
    private static Context context;

    private static TextToast instance;

    TextView tv;

    /**
     * Throws if init was never called; otherwise the first call builds the instance, and later
     * calls return that same toast.
     */
    public static TextToast with() {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        if (instance == null) {
            instance = new TextToast(context);
        }
        return instance;
    }

    public static void init(Context mContext) {
        context = mContext;
    }

    public TextToast(Context context) {
        super(context);
        // The constructor also replaces the shared context, so direct construction makes later
        // with() calls possible.
        TextToast.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast_text, null);
        // Sizes the inflated view from the values 210 and 60 via DisplayUtils.dp2px.
        int w = DisplayUtils.dp2px(context, 210);
        int h = DisplayUtils.dp2px(context, 60);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
        view.setLayoutParams(params);
        setView(view);

        tv = (TextView) view.findViewById(R.id.toast_tv);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Changing the text on the reused view before show() lets one toast display each new message.
     */
    public void show(String content) {
        tv.setText(content);
        show();
    }
}
