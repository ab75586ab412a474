/*
 * A FrameLayout that clips its own drawing and its children's to a rounded rectangle covering its
 * bounds. The radius comes from XML in pixels or from setRoundLayoutRadius in dp. onLayout
 * rebuilds the path for the current size, and draw applies it before anything is painted.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.eldedor.app.decor.R;

/**
 * @description : 基于裁剪实现的控件圆角处理布局
 */

public class RoundLayout extends FrameLayout {

    /**
     * A 2px default, used when the XML attribute is absent.
     */
    private float roundLayoutRadius = 2;
    private Path roundPath;
    private RectF rectF;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        roundLayoutRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_roundLayoutRadius, (int) roundLayoutRadius);
        typedArray.recycle();
        init();
    }

    private void init() {
        // ViewGroups skip their own draw by default; clearing the flag makes the overridden draw
        // run, so the clip takes effect.
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();
    }

    private void setRoundPath() {
        roundPath.reset();
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }

    public void setRoundLayoutRadius(float dimension) {
        // Takes dp, unlike the XML attribute, which is already in pixels. Before the first layout
        // rectF is empty, and onLayout later builds the real path.
        roundLayoutRadius = DimensionKit.dp2px(getContext(), dimension);
        setRoundPath();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Local coordinates, so the clip covers the whole view whatever its position in the
        // parent.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw covers the background, content and children alike; a radius
        // of 0 or less draws unclipped.
        if (roundLayoutRadius > 0) {
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }
}
