/*
 * Contract for a detector that consumes MotionEvents and reports whether a scale or a drag is in
 * progress. It sends results to the gestures package's OnGestureListener, not this package's.
 */
package com.norvonia.togo.widget.ZoomImage;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(com.norvonia.togo.widget.ZoomImage.gestures.OnGestureListener listener);
}
