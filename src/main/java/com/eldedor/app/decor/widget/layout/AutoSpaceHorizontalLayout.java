/*
 * Places the visible children in a single row and spreads the leftover width evenly into the gaps
 * between them, optionally giving a share of a gap to each outer edge as well. onMeasure adds up
 * child widths and margins to size the row when its width is not exact. onLayout then divides what
 * remains of the measured width by the number of inner gaps plus twice the edge modulus. Children
 * marked GONE are skipped in both passes.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.eldedor.app.decor.R;

public class AutoSpaceHorizontalLayout extends ViewGroup {

    public static final float MODE_NONE = 0.0f;
    public static final float MODE_HALF = 0.5f;

    /**
     * Fraction of one inner gap placed at each outer edge: 0 puts the first child against the
     * padding, and 0.5 gives each edge half a gap.
     */
    private float mBorderSpaceModulus;


    public AutoSpaceHorizontalLayout(Context context) {
        this(context, null);
    }

    public AutoSpaceHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSpaceHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSpaceHorizontalLayout, 0, 0);
        mBorderSpaceModulus = typedArray.getFloat(0, MODE_NONE);
        // An attribute value of 2.0 is mapped to MODE_HALF; any other value is used unchanged as
        // the modulus.
        if (mBorderSpaceModulus == 2.0f) {
            mBorderSpaceModulus = MODE_HALF;
        }
        typedArray.recycle();
    }

    /**
     * Children get MarginLayoutParams so that the casts in onMeasure and onLayout succeed and
     * their margins can be read.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int maxHeight = 0;
        int totalLength = 0;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // measureChild subtracts this layout's padding but not the child's margins; the
            // margins are only added to the running totals below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            totalLength += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }

        // An EXACTLY spec wins outright; otherwise the summed content width plus padding is used
        // without being clamped to sizeWidth.
        int measuredWidth = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : (totalLength + getPaddingStart() + getPaddingEnd());
        int measuredHeight = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : (maxHeight + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        int allChildWidth = getPaddingStart() + getPaddingEnd();
        int visibleChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            visibleChildCount += 1;
            allChildWidth += child.getMeasuredWidth();
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (lp != null) {
                allChildWidth += lp.leftMargin + lp.rightMargin;
            }
        }

        int otherSpaceWidth = getMeasuredWidth() - allChildWidth;
        // The compound assignment divides as float and truncates back to int. Example: width 300,
        // three 60px children, no margins or padding, leaves 120; modulus 0 gives 120/2 = 60 per
        // gap, while modulus 0.5 gives 120/3 = 40 per gap with 20 at each edge.
        otherSpaceWidth /= (visibleChildCount - 1 + mBorderSpaceModulus * 2);

        // The remainder goes negative when the children are wider than the row; clamping to 0
        // packs them edge to edge instead of overlapping them.
        if (otherSpaceWidth < 0) {
            otherSpaceWidth = 0;
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        for (int i = 0; i < childCount; i++) {

            // The edge share is added at index 0 even if that child is GONE, so it still lands
            // before the first visible child; the int += float truncates.
            if (i == 0) {
                paddingLeft += mBorderSpaceModulus * otherSpaceWidth;
            }

            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // Every child is top-aligned below the padding plus its top margin; no vertical
            // centring is done.
            int top = paddingTop + lp.topMargin;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();

            child.layout(left, top, right, bottom);
            // The next child starts after this child's right margin plus one gap, so the trailing
            // edge space is simply whatever width is left over.
            paddingLeft = right + lp.rightMargin + otherSpaceWidth;
        }
    }
}
