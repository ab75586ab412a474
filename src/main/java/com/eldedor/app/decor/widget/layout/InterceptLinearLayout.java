/*
 * A LinearLayout whose touch interception and touch handling can be extended through two pluggable
 * callbacks. Each callback is consulted first, and the default LinearLayout behavior runs only
 * when it returns false.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class InterceptLinearLayout extends LinearLayout {

    /**
     * Defaults return false, so until a setter is called the layout behaves like a plain
     * LinearLayout.
     */
    private TouchInterceptor mTouchInterceptor = new TouchInterceptor() {
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }
    };
    private TouchEventPoster   mTouchEventPoster = new TouchEventPoster() {
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }
    };

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The interceptor is called with no null check, so the argument must be non-null.
     */
    public void setTouchInterceptor(TouchInterceptor mTouchInterceptor) {
        this.mTouchInterceptor = mTouchInterceptor;
    }

    public void setTouchEventPoster(TouchEventPoster mTouchEventPoster) {
        this.mTouchEventPoster = mTouchEventPoster;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = mTouchInterceptor.onInterceptTouchEvent(ev);
        // Short-circuit evaluation means super is not consulted when the interceptor already
        // returned true.
        return  ret || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Reports the click as handled regardless of what super returned.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = mTouchEventPoster.onTouchEvent(event);
        // As with interception, the poster's true result consumes the event before LinearLayout
        // sees it.
        return ret || super.onTouchEvent(event);
    }

    public interface TouchInterceptor{
        boolean onInterceptTouchEvent(MotionEvent ev);
    }

    public interface TouchEventPoster{
        boolean onTouchEvent(MotionEvent event);
    }
}
