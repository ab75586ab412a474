/*
 * Item decoration that gives every item of a RecyclerView the same left and right offsets; the
 * values are stored in dp and turned into pixels through DisplayUtils each time the list asks for
 * an item's offsets.
 */
package com.eldedor.app.decor.page.inspirationlist.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.eldedor.app.decor.util.DisplayUtils;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int right;

    public HorizontalItemDecoration(int left, int right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = DisplayUtils.dp2px(parent.getContext(), left);
        outRect.right = DisplayUtils.dp2px(parent.getContext(), right);
    }
}
