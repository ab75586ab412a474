/*
 * Insets each item by half the space on all four sides, so neighbouring items end up a full space
 * apart while the list edges get half.
 */
package com.eldedor.app.decor.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space, in pixels, around every item of a list.
 */
public class SpaceItemDecorate extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecorate(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer halving: a space of 9 px gives 4 px per side, so neighbours sit 8 px apart.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
