/*
 * A ViewPager that keeps two flags set by its pages: cycling, which is on by default and changed
 * through setCycle, and auto-scrolling, which stopAutoScroll turns off. Paging itself is done by
 * ViewPager.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 可自动翻页的 ViewPager; 是否循环、停止自动翻页由页面设定
 */
public class AutoScrollViewPager extends ViewPager {

    private boolean isCycle = true;
    private boolean isAutoScroll;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
    }
}
