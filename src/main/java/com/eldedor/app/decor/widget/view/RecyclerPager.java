/*
 * A paging recycler view that lets horizontally scrollable children keep a drag instead of taking
 * it for its own swipe. On each move it walks the views under the touch point. If some descendant
 * can scroll in the drag's direction, it declines to intercept so that child keeps the gesture.
 * Otherwise the library pager's own interception decides.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class RecyclerPager extends RecyclerViewPager {
    /**
     * X of the touch at down, then of the last move a child claimed; each move's drag distance is
     * measured from it.
     */
    private float mLastMotionX;

    public RecyclerPager(Context context) {
        super(context);
    }

    public RecyclerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 子控件能横向滚动时不拦截移动事件
     */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerIdn = ev.getPointerId(0);
                float xn = ev.getX(ev.findPointerIndex(pointerIdn));
                float yn = ev.getY(ev.findPointerIndex(pointerIdn));
                // dx is the distance since the last recorded x. For example, down at 100 and a
                // move to 130 give dx 30, and a child must report canScrollHorizontally(-30) for
                // the pager to stay out.
                if (canScroll(this, false, (int) (xn - mLastMotionX), (int) xn, (int) yn)) {
                    mLastMotionX = xn;
                    return false;
                }

                break;
            }
            default:
                break;
        }


        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断是否可以滚动
     */
    private boolean canScroll(View v, boolean c, int dx, int x, int y) {

        // Coordinates are shifted by this view's scroll offset and then into each child's frame.
        // Children are checked from the last index down, which is drawn topmost, and the first hit
        // that can scroll wins.
        if (v instanceof ViewGroup) {
            ViewGroup gv = (ViewGroup) v;
            int sx = v.getScrollX();
            int sy = v.getScrollY();
            int cc = gv.getChildCount();
            for (int i = cc - 1; i >= 0; i--) {
                View view = gv.getChildAt(i);
                int l = x + sx;
                if (l >= view.getLeft()
                        && l < view.getRight()) {
                    int t = y + sy;
                    if (t >= view.getTop()
                            && t < view.getBottom()
                            && canScroll(view, true, dx, l - view.getLeft(), t - view.getTop())) {
                        return true;
                    }

                }

            }

        }

        // The root is entered with c false, so it never counts itself: only a descendant can stop
        // interception, and a plain leaf child answers false.
        return c && v.canScrollHorizontally(-dx);
    }


}
