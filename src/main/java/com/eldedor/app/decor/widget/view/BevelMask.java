/*
 * Fills the view with one solid color, except for a triangle cut from the top-left corner whose
 * slant is set by an angle in degrees from XML. onDraw rebuilds the path from the measured size on
 * every draw.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;

/**
 * 按 mAngle 角度绘制带斜边的纯色遮罩
 */
public class BevelMask extends View {

    /**
     * An angle of 0 gives tan 0 and a bevel height of 0, so the whole rectangle is filled.
     */
    private float mAngle;
    @ColorInt
    private int mSolidColor;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();

    public BevelMask(@NonNull Context context) {
        this(context, null);
    }

    public BevelMask(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BevelMask(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes the angle stays 0 and the color stays int 0, which as ARGB is fully
        // transparent.
        if (attrs != null) {
            setUpWithAttrs(context, attrs);
        }
    }

    private void setUpWithAttrs(@NonNull Context context, @NonNull AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BevelMask);
        mAngle = ta.getFloat(R.styleable.BevelMask_angle, 0);
        mSolidColor = ta.getColor(R.styleable.BevelMask_solidColor, Color.WHITE);
        ta.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // With w=200 and 45 degrees, tan is 1 and the bevel is 200px, clamped to h if h is
        // smaller, such as 100. The clamp keeps the point on the left edge inside the view as tan
        // grows toward 90 degrees.
        double tan = Math.tan((mAngle / 180f) * Math.PI);
        int bevelHeight = (int) (tan * w);
        bevelHeight = Math.min(bevelHeight, h);

        mPath.reset();
        // The path runs from top-left down the left edge to bevelHeight, diagonally up to
        // top-right, then around the bottom, so the triangle above the diagonal stays unpainted.
        mPath.moveTo(0, 0);
        mPath.lineTo(0, bevelHeight);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, h);
        mPath.lineTo(0, h);
        mPath.close();

        mPaint.setColor(mSolidColor);

        canvas.drawPath(mPath, mPaint);
    }

}
