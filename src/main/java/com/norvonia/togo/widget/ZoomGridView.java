/*
 * Keeps the ZoomGridView name in this package for older layouts, passing both constructors
 * straight to the class it extends, so it can be made in code or from XML.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在可滚动布局里、量出全部格子高度的 GridView, 旧页面布局里的名字
 */
public class ZoomGridView extends com.eldedor.app.decor.widget.view.ZoomGridView {

    public ZoomGridView(Context context) {
        super(context);
    }

    public ZoomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
