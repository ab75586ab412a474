/*
 * Draws one dot per real page of a ViewPager and marks one of them as selected. attachToViewPager
 * rebuilds the dots from the adapter count, mapped through the optional PagePositionHandler, and
 * selects the dot for the pager's current item. It adds no page-change listener, so later changes
 * reach the dots only through setSelectColor, called with an index that is already mapped. The dot
 * drawable must be stored before attaching, because new dots take the stored resource.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 引导页的圆点指示器: 每页一个圆点, 跟随 ViewPager 选中当前页的圆点
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Folds the pager's positions and page count onto the real pages, for pagers that repeat
     * their pages.
     */
    public interface PagePositionHandler {
        int handlePagePosition(int position);

        int handlePageCount(int count);
    }

    private PagePositionHandler mPagePositionHandler;
    private int mIndicatorBackgroundResId;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPagePositionHandler(PagePositionHandler handler) {
        mPagePositionHandler = handler;
    }

    /** The drawable of every dot; the selected dot is the one shown selected. */
    public void configureIndicator(int indicatorBackgroundResId) {
        // Only stores the resource; dots that already exist keep their old background until the
        // next attach.
        mIndicatorBackgroundResId = indicatorBackgroundResId;
    }

    public void setIndicatorBackgroundResId(int indicatorBackgroundResId) {
        mIndicatorBackgroundResId = indicatorBackgroundResId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(indicatorBackgroundResId);
        }
    }

    public void attachToViewPager(ViewPager viewPager) {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (mPagePositionHandler != null) {
            count = mPagePositionHandler.handlePageCount(count);
        }
        removeAllViews();
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // A resource id of 0 leaves the dot without a background.
            dot.setBackgroundResource(mIndicatorBackgroundResId);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            addView(dot, params);
        }
        int position = viewPager.getCurrentItem();
        // Example: if the handler folds position 7 of a repeating pager to 1, the second dot is
        // selected.
        setSelectColor(mPagePositionHandler == null ? position : mPagePositionHandler.handlePagePosition(position));
    }

    /** Marks the dot at position as selected and the others as not. */
    public void setSelectColor(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the range of dots leaves all of them unselected.
            getChildAt(i).setSelected(i == position);
        }
    }

    private int dp(float value) {
        // Truncates to whole pixels: at density 1.5, the 6dp dots are 9px wide with 6px margins on
        // each side.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
