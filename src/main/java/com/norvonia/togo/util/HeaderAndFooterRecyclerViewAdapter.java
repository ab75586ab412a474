/*
 * Wraps another RecyclerView adapter and adds one optional header view at position 0, which moves
 * every inner position down by one while a header is set. Item counts, view types and binding go
 * to the inner adapter at position minus headerCount(). The inner adapter's change notices are
 * sent on with the same shift through a registered observer. The header is set through
 * RecyclerViewUtils.setHeaderView.
 */
package com.norvonia.togo.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 包一层 RecyclerView.Adapter, 在列表前加一个头部 View (见 RecyclerViewUtils.setHeaderView)
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the header row. The inner adapter must not use Integer.MIN_VALUE as one of its
     * own view types, or its rows would be built as the header.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    private View header;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions become outer ones: with a header, inner item 0 is outer position 1.
            notifyItemRangeChanged(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
        }
    };

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Registered once here and never removed, so the wrapper follows the inner adapter's
        // changes for as long as both exist.
        inner.registerAdapterDataObserver(observer);
    }

    void setHeaderView(View header) {
        this.header = header;
        // A full refresh is needed because adding or removing the header shifts every row.
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, a header plus 3 inner items gives 4 rows.
        return headerCount() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // For example, with a header set, outer position 2 asks the inner adapter for position 1.
        return inner.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A header inflated without a parent has no layout params, so it is given full width
            // and wrapped height and the RecyclerView can lay it out.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row is not bound; it shows whatever the view already holds.
        if (position >= headerCount()) {
            inner.onBindViewHolder(holder, position - headerCount());
        }
    }
}
