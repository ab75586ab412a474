/*
 * Static view helpers: guessing whether the navigation bar sits at the bottom, showing the soft
 * keyboard for a view, and tinting a drawable.
 */
package com.eldedor.app.decor.page.helper.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 对于视图进行的辅助方法.
 */

public class ViewUtils {


    /**
     * Private so the class is used only through its static methods.
     */
    private ViewUtils() {
        // Not need to do
    }


    /**
     * 判断当前设备导航栏是在底部还是右侧, 或隐藏
     */
    public static boolean isNavBarOnBottom(@NonNull Context context) {
        Resources res = context.getResources();
        Configuration cfg = context.getResources().getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();

        // The bar can move only on a non-square screen whose smallest width is under 600dp.
        boolean canMove = (dm.widthPixels != dm.heightPixels &&
                cfg.smallestScreenWidthDp < 600);

        // Example: a phone at 1920x1080 with a smallest width of 360dp gives canMove true and
        // width greater than height, so the result is false (bar on the right). A 800dp tablet
        // gives canMove false, so the result is true.
        return (!canMove || dm.widthPixels < dm.heightPixels);
    }


    public static void showKeyBoard(@NonNull View v) {
        InputMethodManager imm = (InputMethodManager) (v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // getSystemService may return null, so the call is skipped in that case.
        if (null != imm) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int colorId) {
        // copy one new
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        // colorId is a color value per @ColorInt, not a resource id.
        DrawableCompat.setTint(wrappedDrawable, colorId);
        return wrappedDrawable;
    }


}
