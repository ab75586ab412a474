package com.eldedor.app.decor.widget.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of items; subclasses make the views. The list is the caller's own, so
 * changes to it show after notifyDataSetChanged.
 */
public abstract class TogoBaseAdapter<T> extends BaseAdapter {

    protected List<T> data;

    public TogoBaseAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
