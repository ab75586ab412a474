/*
 * The app's own flow layout, under the name its callers import: the rows themselves are laid out
 * by the flow layout of the zhy stand-in (stubs/java/com/zhy/view/flowlayout), which has the same API.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
