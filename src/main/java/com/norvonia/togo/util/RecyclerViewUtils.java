/*
 * Passes a header view to the list's HeaderAndFooterRecyclerViewAdapter. The adapter must already
 * be set on the RecyclerView when this is called.
 */
package com.norvonia.togo.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 给用 HeaderAndFooterRecyclerViewAdapter 的列表加头部
 */
public class RecyclerViewUtils {

    /**
     * 列表的 adapter 须已设为 HeaderAndFooterRecyclerViewAdapter, 否则什么也不做
     */
    public static void setHeaderView(RecyclerView recyclerView, View header) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A null adapter also fails the instanceof test, so the call is ignored.
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).setHeaderView(header);
        }
    }
}
