/*
 * Binds a list of tag strings into item_tag_comment rows, setting each string as the text of the
 * cb_tag view.
 */
package com.eldedor.app.decor.page.commentcompany.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;

import java.util.List;

public class CommentTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Package-private, so only code in this package, such as the company comment adapter, can
     * build it.
     */
    CommentTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_tag_comment,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.cb_tag,item);
    }
}
