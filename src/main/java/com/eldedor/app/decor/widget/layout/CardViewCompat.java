/*
 * Draws a rounded card behind its children, filled either with a solid colour or with a horizontal
 * two-colour gradient, and optionally with a drop shadow, all set from styled attributes. If an
 * aspect ratio is set, onMeasure forces the height from the width. onDraw caches the inner rect,
 * the rounded path and the gradient, and discards them whenever the measured size changes. The
 * view uses a software layer with the same paint that carries the shadow, and each setter updates
 * a field and then invalidates.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.eldedor.app.decor.R;

/**
 * 最简单的圆角的卡片View，实现圆角，渐变色背景，阴影背景
 */
public class CardViewCompat extends FrameLayout {


    //实现了圆角
    private Path mPath;
    /**
     * The size at the last draw, compared in onDraw to decide whether the cached shapes are stale.
     */
    private int mLastWidth = 0;
    private int mLastHeight = 0;
    private RectF mRect; //用来保存最后的view的边界

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Values of the colour-type attribute; for any other value onDraw sets neither a colour nor a
     * shader.
     */
    private final static int TYPE_SOLID = 0;
    private final static int TYPE_GRADIENT = 1;


    //shadow
    private boolean mShadow = true;
    private int mShadowRadius;
    @ColorInt
    private int mShadowColor;
    private int mShadowOffsetY;
    /**
     * The shadow offsets are not read from attributes: X stays 0 and Y is set to 4dp in the
     * constructor.
     */
    private int mShadowOffsetX;

    //color
    private final int mCardColorType;
    @ColorInt
    private int mCardColor;
    private int mCardColorStart;
    private int mCardColorEnd;
    private float mCardGradientAngle;

    //save
    private LinearGradient mLinearGradient;

    //size
    private int mCardRadius;
    /**
     * Content width divided by content height; the default of -1 switches the ratio off.
     */
    private float mAspectRatio;

    public CardViewCompat(Context context) {
        this(context, null);
    }

    public CardViewCompat(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardViewCompat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardViewCompat, 0, 0);

        // implement shadow
        mShadowColor = typedArray.getColor(7, 0xFF000000);
        mShadowRadius = typedArray.getDimensionPixelOffset(8, DimensionKit.dp2px(context, 8));

        // color
        mCardColorType = typedArray.getInt(4, TYPE_SOLID);
        mCardColor = typedArray.getColor(1, 0xFFFFFFFF);
        mCardGradientAngle = typedArray.getFloat(5, 0f);
        mCardColorStart = typedArray.getColor(3, 0xFFFFFFFF);
        mCardColorEnd = typedArray.getColor(2, 0xFFFFFFFF);

        // size
        mCardRadius = typedArray.getDimensionPixelOffset(6, DimensionKit.dp2px(context, 4));
        mAspectRatio = typedArray.getFloat(0, -1f);

        mShadowOffsetX = 0;
        mShadowOffsetY = DimensionKit.dp2px(context, 4);

        // onDraw sets this layer again each time after it changes the paint.
        setLayerType(LAYER_TYPE_SOFTWARE, mPaint);
        typedArray.recycle();
        // FrameLayout skips onDraw by default; clearing this flag lets the card background draw.
        setWillNotDraw(false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // if exist the aspectRatio, use the aspectRatio measure, and if height exist ?
        // or use padding in direct setting and set AspectRatio at the same
        if (mAspectRatio == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // use aspect ratio, the width mSpec first
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int innerWidth = width - getPaddingStart() - getPaddingEnd();
            // Example: width 400 with 20px padding on every side and ratio 2 gives an inner width
            // of 360, an inner height of 180, and a total height of 220.
            int height = (int) (innerWidth / mAspectRatio) + getPaddingTop() + getPaddingBottom();
            int modifiedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            // Both specs are EXACTLY so that FrameLayout adopts these sizes; the incoming width
            // mode is not consulted.
            int modifiedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // use parent measure
            super.onMeasure(modifiedWidthMeasureSpec, modifiedHeightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("Card", "onDraw");

        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        // The rect, path and gradient are rebuilt when the measured size changes.
        if (h != mLastHeight || w != mLastWidth) {
            mLastHeight = h;
            mLastWidth = w;
            mRect = null;
            mPath = null;
            mLinearGradient = null;
        }
        if (mRect == null) {
            // The card is inset by the padding, which leaves that margin around the card where the
            // shadow can show.
            mRect = new RectF(0 + getPaddingLeft(), 0 + getPaddingTop(), w - getPaddingEnd(), h - getPaddingBottom());
        }

        // The radius is capped at half the height: a height of 40 with a radius of 30 draws with
        // 20, giving a pill shape.
        int radius = Math.min(h / 2, mCardRadius);
        if (mPath == null) {
            mPath = new Path();
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        }

        //set fill color
        if (mCardColorType == TYPE_SOLID) {
            mPaint.setColor(mCardColor);
        } else if (mCardColorType == TYPE_GRADIENT) {
            if (mLinearGradient == null) {
                // The gradient runs horizontally across the full width and is created again when
                // the size changes.
                mLinearGradient = new LinearGradient(0, 0, w, 0, new int[]{mCardColorStart, mCardColorEnd}, new float[]{0f, 1f}, Shader.TileMode.MIRROR);
            }
            mPaint.setShader(mLinearGradient);
        }

        if (mShadow) {
            mPaint.setShadowLayer(mShadowRadius, mShadowOffsetX, mShadowOffsetY, mShadowColor);
        } else {
            mPaint.clearShadowLayer();
        }
        setLayerType(LAYER_TYPE_SOFTWARE, mPaint);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        //clip path draw canvas
        canvas.clipPath(mPath);
    }

    /**
     * Returns pixels, the unit stored by the constructor and by setCardRadius.
     */
    public int getCardRadius() {
        return mCardRadius;
    }

    /**
     * The argument is in dp and is stored converted to pixels; only the path is reset, so onDraw
     * rebuilds it with the new radius while keeping the cached rect.
     */
    public void setCardRadius(float cardRadius) {
        mCardRadius = (int) DimensionKit.dp2px(getContext(), cardRadius);
        mPath = null;
        invalidate();
    }

    @ColorInt
    public int getShadowColor() {
        return mShadowColor;
    }

    /**
     * Takes effect on the next draw, when onDraw passes it to setShadowLayer.
     */
    public void setShadowColor(@ColorInt int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    /**
     * false makes onDraw clear the shadow layer from the paint instead of setting it.
     */
    public void setShadow(boolean shadow) {
        mShadow = shadow;
        invalidate();
    }
}
