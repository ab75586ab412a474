/*
 * An image view whose height is taken from its width after the usual measure pass, by a
 * width-over-height ratio; changing the ratio asks for a new layout.
 */
package com.pelredex.eldedor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width: height = width / aspectRatio (width over
 * height). A ratio of 0 or less leaves the measured size alone.
 */
public class AspectRatioImageView extends AppCompatImageView {

    private float aspectRatio;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            // Only a changed ratio asks for layout, so setting the same value costs no pass.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0, the default, or less keeps the size from super.
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            // Width 300 and ratio 1.5 give height 200; width 301 gives 200.67, rounded to 201.
            setMeasuredDimension(width, Math.round(width / aspectRatio));
        }
    }
}
