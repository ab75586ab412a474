/*
 * Renames ZoomGridView for older layouts; its one constructor takes attributes, so it is built by
 * layout inflation, not from a Context alone.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 量出全部格子高度的 GridView (弹出的筛选格子), 旧页面里的名字
 */
public class MyGridView extends com.eldedor.app.decor.widget.view.ZoomGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
