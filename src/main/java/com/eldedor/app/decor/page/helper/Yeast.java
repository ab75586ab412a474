/*
 * Shows a toast for pages and skips a null context.
 */
package com.eldedor.app.decor.page.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcut for pages.
 */
public final class Yeast {
    private Yeast() {
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        // A null context returns quietly instead of making makeText fail.
        if (context == null) return;
        Toast.makeText(context, text, duration).show();
    }
}
