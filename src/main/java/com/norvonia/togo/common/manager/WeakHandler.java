/*
 * Wraps a Handler on the main looper, so posted runnables run on the UI thread whichever thread
 * posts them. removeCallbacks drops any still-pending posts of that runnable, for example before
 * the screen that posted them goes away.
 */
package com.norvonia.togo.common.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务投到主线程执行的 Handler
 */
public class WeakHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
