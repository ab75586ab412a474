/*
 * A RelativeLayout that always measures itself and its children as a square whose side equals the
 * resolved width.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 *  正方形layout
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the layout from the specs with a default of 0 before choosing the side length.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,MeasureSpec.EXACTLY);
        // Reusing the width spec as the height spec forces the height to match; a 300 px width
        // with a 500 px height resolves to 300×300.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

}
