/*
 * Item decoration with fixed pixel offsets: every item gets the same left, right and top offsets,
 * and the bottom offset goes on the final item only, so it acts as trailing space after the list.
 */
package com.eldedor.app.decor.page.inspirationlist.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class LinearItemDecorate extends RecyclerView.ItemDecoration {
    private int top;
    private int bottom;
    private int left;
    private int right;

    public LinearItemDecorate(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Leaves all four offsets at zero, so the decoration adds no spacing.
     */
    public LinearItemDecorate() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;

        // only the last item of the list gets the bottom offset
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = bottom;
        } else {
            outRect.bottom = 0;
        }
    }
}
