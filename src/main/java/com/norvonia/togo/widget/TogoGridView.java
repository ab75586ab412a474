/*
 * A GridView that, inside a scrolling parent, takes the height of all its rows instead of
 * scrolling itself.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在可滚动的父布局里的 GridView: 量出全部行的高度, 自己不滚动
 */
public class TogoGridView extends GridView {

    public TogoGridView(Context context) {
        super(context);
    }

    public TogoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST limit makes GridView measure every row; shifting by 2 keeps it within the
        // size bits, since a MeasureSpec's top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
