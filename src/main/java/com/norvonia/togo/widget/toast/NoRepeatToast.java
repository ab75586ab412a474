/*
 * Keeps at most one toast on screen: calls made while one is showing replace its text, and a
 * shared handler cancels and clears it 2000 ms after the latest call.
 */
package com.norvonia.togo.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class NoRepeatToast {
    private static final int DURATION = 2000;
    private static Handler handler = new Handler();
    private static Toast toast;
    private static Runnable runnable = new Runnable() {
        public void run() {
            toast.cancel();
            // allow the next call to show a fresh toast
            toast = null;
        }
    };

    public static void showToast(Context context, String content) {
        // Removing the pending cancel restarts the 2000 ms window on every call, so rapid calls
        // keep one toast alive.
        handler.removeCallbacks(runnable);
        if (toast == null) {
            toast = toast.makeText(context, content, Toast.LENGTH_SHORT);
            toast.show();
            handler.postDelayed(runnable, DURATION);
        } else {
            toast.setText(content);
            handler.postDelayed(runnable, DURATION);
        }
    }
}
