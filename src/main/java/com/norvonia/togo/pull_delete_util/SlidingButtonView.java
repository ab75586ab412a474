/*
 * Horizontal scroll row whose release snaps either fully open, showing the tv_delete view, or back
 * to zero. Touch down and move are reported to the listener first. Up and cancel go to
 * changeScrollx, which compares the scroll offset with half the button width. It records the
 * outcome in isOpen, which lets closeMenu skip needless scrolls.
 */
package com.norvonia.togo.pull_delete_util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.norvonia.togo.R;

/**
 * 左滑出删除按钮的条目: 内容占满一屏宽, 其右的删除按钮 (id tv_delete) 左滑时露出。
 * 松手时滑过按钮一半宽则停在打开处, 否则收回。
 */
public class SlidingButtonView extends HorizontalScrollView {

    /**
     * Optional; every use checks it for null.
     */
    private IonSlidingButtonListener mIonSlidingButtonListener;
    /**
     * Set only when changeScrollx snaps open, and cleared by closeMenu.
     */
    private boolean isOpen = false;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scrolling comes only from touch and snapping, so the edge glow and the scroll bar are
        // turned off.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Looked up on every call. The width is 0 when the view is missing or not yet measured, and
     * changeScrollx then closes the row.
     */
    private int getDeleteWidth() {
        View delete = findViewById(R.id.tv_delete);
        return delete == null ? 0 : delete.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            // The release is consumed here and never reaches the super class, so its fling does
            // not fight the snap.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 按滑动距离决定打开或收回删除按钮 */
    public void changeScrollx() {
        int width = getDeleteWidth();
        // With a 200 px button, a release at scrollX 100 snaps open to 200 and notifies the
        // listener; at 99 the row closes.
        if (width > 0 && getScrollX() >= width / 2) {
            smoothScrollTo(width, 0);
            isOpen = true;
            if (mIonSlidingButtonListener != null) {
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            closeMenu();
        }
    }

    public void closeMenu() {
        // Already closed and resting at 0, so there is nothing to scroll.
        if (!isOpen && getScrollX() == 0) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
