/*
 * Shows each tag's name as one label row in a RecyclerView list, with no selection state or click
 * handling of its own.
 */
package com.eldedor.app.decor.page.inspirationlist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.inspiration.bean.TagBean;

public class LabelAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    public LabelAdapter() {
        super(R.layout.item_inspiration_list_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.tv_label, item.getName());
    }
}
