package com.norvonia.togo.widget.ZoomImage.gestures;

import android.view.MotionEvent;

/**
 * Interface definition for a callback to be invoked regardless
 * of the gesture that has been detected.
 */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    /**
     * Gestures seen by onTouchEvent are reported to this listener.
     */
    void setOnGestureListener(OnGestureListener listener);
}
