/*
 * Extends ScrollView with its own Scroller for timed programmatic scrolls, a divisor on fling
 * velocity, and a scroll-change callback. smoothScrollToSlow turns an absolute target into a delta
 * for smoothScrollBySlow, which starts mScroller and invalidates. Each redraw then calls
 * computeScroll, which moves to the Scroller's current position and asks for another frame until
 * the animation ends.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SpeedScrollView extends ScrollView {

    private Scroller mScroller;
    /**
     * Divisor applied in fling: the default 0.75 speeds flings up, so 3000 px/s becomes 4000,
     * while a value above 1 slows them.
     */
    private float mFlingVelocityFactory = 0.75f;
    private OnScrollChangedListener mScrollChangedListener;

    public SpeedScrollView(Context context) {
        super(context);
        mScroller = new Scroller(context);
    }

    public SpeedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public SpeedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    public void setFlingVelocityFactory(float factory) {
        this.mFlingVelocityFactory = factory;
    }


    public void smoothScrollToSlow(int fx, int fy, int speed) {
        int dx = fx - getScrollX();
        int dy = fy - getScrollY();
        smoothScrollBySlow(dx, dy, speed);
    }

    public void smoothScrollBySlow(int dx, int dy, int speed) {

        // speed is passed as the Scroller duration in milliseconds, so a larger value gives a
        // slower scroll over the same distance.
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, speed);
        invalidate();

    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void fling(int velocityY) {
        super.fling((int) (velocityY / mFlingVelocityFactory));
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    public void setScrollChangedListener(OnScrollChangedListener listener) {
        mScrollChangedListener = listener;

    }

    public interface OnScrollChangedListener{
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

}
