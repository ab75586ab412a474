/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe), whose Central artifact links to the old
 * support library: not the real library. A FrameLayout whose last child is the surface; dragging
 * the surface towards the left (ViewDragHelper) reveals the bottom view given to addDrag, laid
 * down under the surface (LayDown) or pulled out beside it (PullOut). Listeners hear when the
 * layout comes to rest open or closed.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * Only Right exists in this stub, while the library's DragEdge also has Left, Top and Bottom.
     */
    public enum DragEdge {
        Right
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    /**
     * Only onOpen and onClose exist here, while the library's listener also declares onStartOpen,
     * onStartClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final int minFlingVelocity;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private View bottomView;
    private ShowMode showMode = ShowMode.PullOut;
    private Status restStatus = Status.Close;
    /** How far the surface is moved from its place, from -(bottom width) to 0. */
    private int surfaceOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * The view is only recorded and dragEdge is ignored, so the view must already be a child of
     * this layout, whereas the library's addDrag also adds it to the layout.
     */
    public void addDrag(DragEdge dragEdge, View child) {
        bottomView = child;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            dragHelper.abort();
            surfaceOffset = 0;
            placeChildren();
            dispatchRestStatus();
        }
    }

    public Status getOpenStatus() {
        int range = dragRange();
        if (surfaceOffset == 0 || range == 0) {
            return Status.Close;
        }
        return surfaceOffset <= -range ? Status.Open : Status.Middle;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int dragRange() {
        return bottomView == null ? 0 : bottomView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        surfaceOffset = Math.max(-dragRange(), Math.min(0, surfaceOffset));
        placeChildren();
    }

    /** Puts the surface at its offset and the bottom view at the right edge or beside it. */
    private void placeChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int surfaceLeft = getPaddingLeft() + surfaceOffset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());
        placeBottomView();
    }

    private void placeBottomView() {
        View surface = getSurfaceView();
        if (bottomView == null || bottomView == surface) {
            return;
        }
        int width = bottomView.getMeasuredWidth();
        int bottomLeft = showMode == ShowMode.LayDown
                ? getWidth() - getPaddingRight() - width
                : surface.getRight();
        bottomView.layout(bottomLeft, bottomView.getTop(), bottomLeft + width, bottomView.getBottom());
        // Hidden while closed, so taps on the surface never fall through to it.
        bottomView.setVisibility(surfaceOffset == 0 ? INVISIBLE : VISIBLE);
    }

    private void dispatchRestStatus() {
        Status status = getOpenStatus();
        if (status == Status.Middle || status == restStatus) {
            return;
        }
        restStatus = status;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (status == Status.Open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || bottomView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        keepParentFromIntercepting();
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bottomView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        keepParentFromIntercepting();
        return true;
    }

    private void keepParentFromIntercepting() {
        ViewParent parent = getParent();
        if (parent != null && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getSurfaceView() && bottomView != null && bottomView != child;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return dragRange();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int rest = getPaddingLeft();
            return Math.max(rest - dragRange(), Math.min(rest, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            surfaceOffset = left - getPaddingLeft();
            placeBottomView();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int range = dragRange();
            // Without a fling, the row opens once it is dragged past half the bottom width, so a
            // 200-pixel view opens when the offset goes beyond -100. The library instead picks its
            // threshold by whether the layout was open before the drag.
            boolean open = xvel < -minFlingVelocity
                    || (xvel <= minFlingVelocity && surfaceOffset < -range / 2);
            int target = getPaddingLeft() - (open ? range : 0);
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            } else {
                dispatchRestStatus();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                dispatchRestStatus();
            }
        }
    }
}
