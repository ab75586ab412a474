package com.eldedor.app.decor.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of a given height between the rows of a vertical list, filled with a colour when one is
 * given. The gap above the first row and below the last one are drawn only when asked for.
 */
public class DividerVertical extends RecyclerView.ItemDecoration {

    public static final int DIVIDER_GRAY = Color.parseColor("#F0F0F0");

    private final boolean mHasTop;
    private final boolean mHasBottom;
    private final int mHeight;
    private final Paint mPaint;
    private int mDividerPadding;

    /**
     * A transparent gap.
     */
    public DividerVertical(boolean hasTop, boolean hasBottom, int height) {
        this(hasTop, hasBottom, height, Color.TRANSPARENT);
    }

    public DividerVertical(boolean hasTop, boolean hasBottom, int height, @ColorInt int color) {
        mHasTop = hasTop;
        mHasBottom = hasBottom;
        mHeight = height;
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    /**
     * Left and right inset of the drawn line.
     */
    public void setDividerPadding(int padding) {
        mDividerPadding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = position == 0 && mHasTop ? mHeight : 0;
        outRect.bottom = position < count - 1 || mHasBottom ? mHeight : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mPaint.getColor() == Color.TRANSPARENT) {
            return;
        }
        int left = parent.getPaddingLeft() + mDividerPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - mDividerPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            parent.getDecoratedBoundsWithMargins(child, offsets);
            if (offsets.top < child.getTop()) {
                c.drawRect(left, offsets.top, right, child.getTop(), mPaint);
            }
            if (offsets.bottom > child.getBottom()) {
                c.drawRect(left, child.getBottom(), right, offsets.bottom, mPaint);
            }
        }
    }
}
