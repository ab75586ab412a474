/*
 * GridView that always measures its full content height rather than a height capped by its parent.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ZoomGridView extends GridView{


    public ZoomGridView(Context context) {
        super(context);
    }
    public ZoomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public ZoomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's size bits, so with
        // AT_MOST the grid measures every row and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }

}
