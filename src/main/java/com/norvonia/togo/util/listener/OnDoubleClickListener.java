/*
 * Touch listener that fires OnDoubleClick when two ACTION_DOWN events arrive less than 600 ms
 * apart; subclasses supply the callback.
 */
package com.norvonia.togo.util.listener;

import android.view.MotionEvent;
import android.view.View;

public abstract class OnDoubleClickListener implements View.OnTouchListener {

    private long lastTime; // the time of last click
    private static final long DISTANCE = 600; //time length of clicking for twice

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastTime < DISTANCE) {
                    OnDoubleClick(v, event);
                }
                // Updated on every press, so three quick presses fire twice. Because lastTime
                // starts at 0, the first press never fires.
                lastTime = currentTime;
                break;
        }
        // Returning false lets the view still handle the touch itself.
        return false;
    }

    // double clicking method
    public abstract void OnDoubleClick(View v, MotionEvent event);
}
