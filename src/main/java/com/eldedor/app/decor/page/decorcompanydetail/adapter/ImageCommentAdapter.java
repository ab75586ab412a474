/*
 * Loads each comment picture from its URL into the row's ImageView with Glide.
 */
package com.eldedor.app.decor.page.decorcompanydetail.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;

import java.util.List;

/**
 * A comment's pictures by URL; the item layout's root is the ImageView itself.
 */
public class ImageCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageCommentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The cast holds only because the row's root is an ImageView. Loading into a recycled row
        // cancels that view's previous request, so an old picture does not land in a reused row,
        // and the grey placeholder shows until the new one arrives.
        Glide.with(mContext)
                .load(item)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey))
                .into((ImageView) helper.itemView);
    }
}
