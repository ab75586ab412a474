package com.eldedor.app.decor.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a vertical list, dividerHeight px high; isTop and isBottom add one
 * above the first item and below the last. With a colour the gaps are painted in it.
 */
public class DividerVertical extends RecyclerView.ItemDecoration {
    /** The light grey of list dividers. */
    public static final int DIVIDER_GRAY = 0xFFEEEEEE;

    private final boolean isTop;
    private final boolean isBottom;
    private final int dividerHeight;
    private Paint mPaint;
    private int dividerPadding;

    public DividerVertical(boolean isTop, boolean isBottom, int dividerHeight) {
        this.isTop = isTop;
        this.isBottom = isBottom;
        this.dividerHeight = dividerHeight;
    }

    public DividerVertical(boolean isTop, boolean isBottom, int dividerHeight, int color) {
        this(isTop, isBottom, dividerHeight);
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    /** Leaves this many px unpainted at both ends of each painted gap. */
    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int top = position == 0 ? (isTop ? dividerHeight : 0) : dividerHeight;
        int bottom = isBottom && parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1 ? dividerHeight : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (offsets.top > 0) {
                c.drawRect(parent.getPaddingLeft() + dividerPadding, child.getTop() - offsets.top, parent.getWidth() - parent.getPaddingRight() - dividerPadding, child.getTop(), mPaint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(parent.getPaddingLeft() + dividerPadding, child.getBottom(), parent.getWidth() - parent.getPaddingRight() - dividerPadding, child.getBottom() + offsets.bottom, mPaint);
            }
        }
    }
}
