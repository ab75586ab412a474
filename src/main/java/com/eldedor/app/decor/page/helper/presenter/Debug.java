/*
 * Writes debug log lines through android.util.Log under one fixed tag; only i takes its own tag.
 */
package com.eldedor.app.decor.page.helper.presenter;

import android.util.Log;

/**
 * Debug log shortcuts for the page layer, all under one tag.
 */
public final class Debug {
    private static final String TAG = "Eldedor";

    private Debug() {
    }

    public static void d(String message) {
        // String.valueOf turns a null message into "null", so a null message still logs instead of
        // failing in Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        // The throwable is passed along too, so its stack trace is logged; a throwable with no
        // message logs "null".
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void wtf(String message) {
        Log.wtf(TAG, String.valueOf(message));
    }
}
