/*
 * Gives every item of a RecyclerView the same four pixel offsets, fixed in the constructor and
 * applied by getItemOffsets.
 */
package com.norvonia.togo.widget.Decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表每项四边的间距 (像素)
 */
public class HorizontalItemDecorate extends RecyclerView.ItemDecoration {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public HorizontalItemDecorate(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with left 10 and right 10, two adjacent items are 20
        // pixels apart, while the list's ends get only 10.
        outRect.set(left, top, right, bottom);
    }
}
