/*
 * Draws a row of bar-shaped indicators in which the bar at selectPosition shrinks from
 * selectedWidth toward unselectedWidth and fades to the unselected color as progress rises. At the
 * same time the next bar, which wraps to the first after the last, grows and darkens to match.
 * Sizes, colors and corner rounding come from XML attributes, with dp-based defaults.
 * onPageScrolled supplies the position and offset that onDraw interpolates, and setIndicatorCount
 * forces a new measure pass.
 */
package com.eldedor.app.decor.widget.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.eldedor.app.decor.R;

public class BannerIndicatorView extends View {

    private static final String TAG = "TEST";

    //控制圆角
    private int mRaius;

    private int indicatorCount = 1;

    private ArgbEvaluator mArgbEvaluator;

    private int selectPosition;

    /**
     * At 0 the bar at selectPosition is at full selected width and color; at 1 the next bar is.
     */
    private float progress = 0;//关于深浅颜色渐变的控制标识

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF mRectF = new RectF();

    private int space;
    private int selectedWidth;
    private int unselectedWidth;
    private int indicatorHeight;

    private final int selectedColor;

    private final int unselectedColor;

    public BannerIndicatorView(final Context context) {
        this(context, null);
    }

    public BannerIndicatorView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final int defaultSpace = DimensionKit.dp2px(context, 5);
        final int defaultIndicatorHeight = DimensionKit.dp2px(context, 5);
        final int defaultSelectWidth = DimensionKit.dp2px(context, 20);
        final int defaultUnselectWidth = DimensionKit.dp2px(context, 5);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorView, 0, 0);
        space = typedArray.getDimensionPixelOffset(R.styleable.BannerIndicatorView_bannerIndicatorSpace, defaultSpace);
        selectedWidth = typedArray.getDimensionPixelOffset(R.styleable.BannerIndicatorView_bannerIndicatorSelectedWidth, defaultSelectWidth);
        unselectedWidth = typedArray.getDimensionPixelOffset(R.styleable.BannerIndicatorView_bannerIndicatorUnselectedWidth, defaultUnselectWidth);
        indicatorHeight = typedArray.getDimensionPixelOffset(R.styleable.BannerIndicatorView_bannerIndicatorHeight, defaultIndicatorHeight);
        selectedColor = typedArray.getColor(R.styleable.BannerIndicatorView_bannerIndicatorSelectedColor, Color.parseColor("#1B1D1D"));
        unselectedColor = typedArray.getColor(R.styleable.BannerIndicatorView_bannerIndicatorUnselectedColor, Color.parseColor("#E5E5E5"));
        boolean roundRect = typedArray.getBoolean(R.styleable.BannerIndicatorView_bannerIndicatorRoundRect, true);
        // For example, a height of 10px gives a radius of 5, so each bar becomes a full pill
        // shape.
        mRaius = roundRect ? indicatorHeight / 2 : 0;

        typedArray.recycle();
        mArgbEvaluator = new ArgbEvaluator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A single page or no pages gets zero size and GONE; this is the only place the view hides
        // itself.
        if (indicatorCount <= 1) {
            setMeasuredDimension(0, 0);
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (wSpecMode != MeasureSpec.EXACTLY) {
            // Width of the widest state: one selected bar plus the rest at unselected width with
            // gaps. With 3 bars, selected 40, unselected 10, space 10 and no padding, this is 40 +
            // 2*(10+10) = 80. During a transition the two changing widths still add up to selected
            // + unselected, so the row fits apart from int truncation.
            width = getPaddingStart() + getPaddingEnd() + (indicatorCount > 1 ? selectedWidth : 0) + (indicatorCount - 1) * (unselectedWidth + space);
        }

        if (hSpecMode != MeasureSpec.EXACTLY) {
            height = indicatorHeight + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (indicatorCount <= 1) {
            return;
        }

        int left =  getPaddingStart();
        final int top =  getPaddingTop();
        for (int i = 0; i < indicatorCount; i++) {

            // Bars that are not part of the current transition keep the unselected width and
            // color.
            int width = unselectedWidth;

            // The outgoing bar. With progress 0.25, selected 40 and unselected 10, its width is 10
            // + 30*0.75 = 32.5, truncated to 32, and its color is a quarter of the way to
            // unselected.
            if (i == selectPosition) {//select to unselect
                mPaint.setColor((Integer) mArgbEvaluator.evaluate(progress, selectedColor, unselectedColor));
                width = (int) (unselectedWidth + (selectedWidth - unselectedWidth) * (1 - progress));
            } else if (i == getNextPosition()) {
                //unselect to select
                mPaint.setColor((Integer) mArgbEvaluator.evaluate(progress, unselectedColor, selectedColor));
                // The incoming bar mirrors the outgoing one: with the same numbers it gets 10 +
                // 30*0.25 = 17.5, truncated to 17.
                width = (int) (unselectedWidth + (selectedWidth - unselectedWidth) * progress);
            } else {
                mPaint.setColor(unselectedColor);
            }
            // Bars sit at the top padding with a fixed height, whatever the measured height is.
            mRectF.set(left, top, left + width, top + indicatorHeight);
            if (mRaius == 0) {
                canvas.drawRect(mRectF, mPaint);
            } else {
                canvas.drawRoundRect(mRectF, mRaius, mRaius, mPaint);
            }

            // Uses this bar's interpolated width, so later bars shift along with the transition.
            left += width + space;
        }
    }

    private int getNextPosition() {
        // onDraw calls this only when indicatorCount is at least 2, so the modulo never divides by
        // zero and never returns selectPosition itself; from the last position it wraps to 0.
        return (selectPosition + 1) % indicatorCount;
    }

    public int getIndicatorCount() {
        return indicatorCount;
    }

    /**
     * A count of one or less does not hide the view here; hiding happens in the onMeasure that
     * requestLayout brings.
     */
    public void setIndicatorCount(int count) {
        indicatorCount = count;
        // Standard layouts skip GONE children while measuring, so onMeasure alone could not bring
        // the view back; it has to be made visible here first.
        if (count > 1) {
            setVisibility(VISIBLE);
        }
        requestLayout();
        // postInvalidate may be called from any thread, unlike invalidate.
        postInvalidate();
    }

    public void onPageScrolled(int position, float positionOffset) {
        Log.d(TAG, "position：" + position + " progress：" + positionOffset);
        // Logs every call, then stores the values that onDraw reads on the next frame.
        selectPosition = position;
        progress = positionOffset;
        postInvalidate();
    }

    public void onPageSelected(int position) {
    }
}
