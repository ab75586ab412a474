/*
 * Shows each tag as a category row, with the name in orange (#FF7D27) when the tag is checked and
 * near-black (#1B1D1D) otherwise, so redrawing after a checked flag changes moves the highlight.
 */
package com.eldedor.app.decor.page.inspirationlist.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.inspiration.bean.TagBean;

public class CategoryAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    public CategoryAdapter() {
        super(R.layout.item_inspiration_list_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.tv_category, item.getName())
                .setTextColor(R.id.tv_category, Color.parseColor(item.isChecked() ? "#FF7D27" : "#1B1D1D"));
    }
}
