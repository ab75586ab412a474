/*
 * A ListView that, inside a scrolling parent, grows to the height of all its rows, so the parent
 * does the scrolling.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在可滚动的父布局里的 ListView: 量出全部行的高度, 自己不滚动
 */
public class TogoListView extends ListView {

    public TogoListView(Context context) {
        super(context);
    }

    public TogoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TogoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The caller's height spec is replaced by AT_MOST with the largest size a MeasureSpec can
        // carry, its top two bits being the mode. ListView then measures all children instead of
        // filling the given height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
