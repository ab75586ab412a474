package com.eldedor.app.decor.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a horizontal list, dividerWidth px wide; isLeft and isRight add one
 * before the first item and after the last.
 */
public class DividerHorizontal extends RecyclerView.ItemDecoration {
    private final boolean isLeft;
    private final boolean isRight;
    private final int dividerWidth;

    public DividerHorizontal(boolean isLeft, boolean isRight, int dividerWidth) {
        this.isLeft = isLeft;
        this.isRight = isRight;
        this.dividerWidth = dividerWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int left = position == 0 ? (isLeft ? dividerWidth : 0) : dividerWidth;
        int right = isRight && parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1 ? dividerWidth : 0;
        outRect.set(left, 0, right, 0);
    }
}
