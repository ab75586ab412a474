/*
 * Shows a toast at once on each call, either short or long, from text or, in the int overload,
 * from a string resource id.
 */
package com.norvonia.togo.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司: 短的和长的, 文字或字符串资源
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Here message is a string resource id; an unknown id makes Toast.makeText throw.
     */
    public static void showShort(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
