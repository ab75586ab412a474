/*
 * The app's own flow layout, written to the API its callers use (that of the zhy FlowLayout library).
 * Supplies the tags of a TagFlowLayout: one view per item, made by getView.
 */
package com.eldedor.app.decor.widget.layout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
