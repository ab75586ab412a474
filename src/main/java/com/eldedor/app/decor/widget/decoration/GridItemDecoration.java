/*
 * Spaces grid cells so outer edges get the full margins while each gap between neighbours is split
 * across the two cells. Offsets depend only on the adapter position, the column count and the
 * total item count.
 */
package com.eldedor.app.decor.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int bottom;
    private int top;
    private int right;
    private int left;

    private int column; // 一共有几列

    public GridItemDecoration(int column, int left, int top, int right, int bottom) {
        this.column = column;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // 四边使用相同的间距 side
    public GridItemDecoration(int column, int side) {
        this.column = column;
        left = side;
        top = side;
        right = side;
        bottom = side;
    }

    public GridItemDecoration() {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = this.bottom;
        // Only the first row gets the full top; later rows take half, which together with the half
        // bottom of the row above forms one gap between rows.
        if (parent.getChildAdapterPosition(view) < column) {
            outRect.top = this.top;
        } else {
            outRect.top = this.top / 2;
        }

        // Positions inside complete rows get half the bottom and the rest get the full bottom;
        // with 3 columns and 7 items the cutoff is 7/3*3-1 = 5, so only position 6 gets the full
        // value.
        if (parent.getChildAdapterPosition(view) <= ((parent.getAdapter().getItemCount() / column) * column) - 1) {
            outRect.bottom = this.bottom / 2;
        } else {
            outRect.bottom = this.bottom;
        }

        if (parent.getChildAdapterPosition(view) % column == 0) {
            outRect.left = this.left;
        } else {
            // Inner sides take a quarter of left plus right, so with left and right both 20, two
            // neighbours meet with 10 + 10 = 20 between them.
            outRect.left = (this.left + this.right) / 4;
        }

        if (parent.getChildAdapterPosition(view) % column == (column - 1)) {
            outRect.right = this.right;
        } else {
            outRect.right = (this.left + this.right) / 4;
        }
    }
}
