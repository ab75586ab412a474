package com.eldedor.app.decor.page.decorcompanydetail.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One line of text per item; the item layout's root is the TextView itself.
 */
public class TextCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TextCommentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(item);
    }
}
