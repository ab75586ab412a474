/*
 * Adds space after each RecyclerView item: a horizontal gap on the right and a vertical gap below.
 * Both are given in dp and converted to pixels once, using the system display density.
 */
package com.norvonia.togo.adapter.companyAdapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的空白: 右边 horizontal dp, 下边 vertical dp
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpaceDecoration(int horizontalDp, int verticalDp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5 dp at density
        // 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
        this.horizontal = (int) (horizontalDp * density + 0.5f);
        this.vertical = (int) (verticalDp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top are 0, so items at the start edges get no space there.
        outRect.set(0, 0, horizontal, vertical);
    }
}
