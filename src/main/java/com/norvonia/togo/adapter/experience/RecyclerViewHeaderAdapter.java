/*
 * Base RecyclerView adapter in which position 0 is typed TYPE_HEADER and every later position
 * TYPE_CONTENT. Subclasses supply the row count, create a holder for each view type and bind rows.
 * The RecyclerView callbacks pass straight through, so counts and positions include the header
 * row.
 */
package com.norvonia.togo.adapter.experience;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首行为头部 (view type 2) 的列表 Adapter: 子类给出行数、按类型建行与绑定
 */
public abstract class RecyclerViewHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected static final int TYPE_HEADER = 2;
    protected static final int TYPE_CONTENT = 1;

    protected final Context context;

    public RecyclerViewHeaderAdapter(Context context) {
        this.context = context;
    }

    public abstract int getCount();

    public abstract VH onCreateContentView(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, int position);

    @Override
    public int getItemViewType(int position) {
        // With getCount() of 5, position 0 is the header and positions 1 to 4 are content rows.
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through unchanged, so the subclass must build a header holder when it
        // receives TYPE_HEADER.
        return onCreateContentView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }
}
