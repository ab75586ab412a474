/*
 * An indeterminate ProgressBar made from code, whose turning circle is tinted through
 * setIndicatorColor.
 */
package com.norvonia.togo.widget.PullToRefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * 列表加载更多时底部转动的圆圈
 */
public class ProgressView extends ProgressBar {

    private int indicatorId;

    public ProgressView(Context context) {
        super(context);
        // Indeterminate from the start, so it animates continuously rather than showing a progress
        // value.
        setIndeterminate(true);
    }

    /** The indicator's animation; the one there is, a turning circle, is 0. */
    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
    }

    public void setIndicatorColor(int color) {
        // One color for every state of the indeterminate drawable.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
