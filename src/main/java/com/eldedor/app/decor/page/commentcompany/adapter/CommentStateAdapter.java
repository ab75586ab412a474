/*
 * Fills a grid of comment-state options, each showing a title and one of two pictures. The
 * selected position loads picture index 1, and every other position loads index 0. setSelection
 * stores the chosen position and asks for a redraw. getView reuses row views through a holder that
 * also keeps the running Glide target. The previous target is cleared before each bind, so a slow
 * load from an earlier position cannot land in a recycled row.
 */
package com.eldedor.app.decor.page.commentcompany.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.adapter.TogoBaseAdapter;
import com.eldedor.app.model.ju.bean.CommenDataBean;

import java.util.List;

public class CommentStateAdapter extends TogoBaseAdapter {

    private Context mContext;
    private List<CommenDataBean.CommentSettingBean> mCommentList;
    /**
     * Starts at 0, so the first item shows its selected picture until setSelection is called.
     */
    private int mLastPosition;

    public CommentStateAdapter(Context context, List<CommenDataBean.CommentSettingBean> list) {
        super(list);
        this.mCommentList = list;
        this.mContext = context;
    }

    public void setSelection(int position) {
        notifyDataSetChanged();
        this.mLastPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BtnViewHolder btnViewHolder = null;
        if (convertView == null) {
            btnViewHolder = new BtnViewHolder();
            convertView = View.inflate(mContext, R.layout.item_image_btn, null);
            btnViewHolder.ivItem = (ImageView) convertView.findViewById(R.id.iv_grid_item);
            btnViewHolder.tvItem = (TextView) convertView.findViewById(R.id.tv_grid_item);

            convertView.setTag(btnViewHolder);
        } else {
            btnViewHolder = (BtnViewHolder) convertView.getTag();
        }
        // Both picture branches share this disk caching of all variants and center crop.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        // Cancels the load still attached to this recycled holder before a new one starts.
        Glide.with(mContext).clear(btnViewHolder.target);
        if (mLastPosition == position) {
            BtnViewHolder finalBtnViewHolder = btnViewHolder;
            // The returned target is stored in the holder so the next bind of this view can cancel
            // it.
            finalBtnViewHolder.target = Glide.with(mContext)
                    .asBitmap()
                    .load(mCommentList.get(position).getPicture().get(1))
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Writes into the holder captured for this bind, not whichever row the
                            // view shows later.
                            finalBtnViewHolder.ivItem.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // Once Glide clears the load, the placeholder replaces the bitmap so a
                            // released resource is not left on screen.
                            finalBtnViewHolder.ivItem.setImageDrawable(placeholder);
                        }
                    });
        } else {
            BtnViewHolder finalBtnViewHolder = btnViewHolder;
            finalBtnViewHolder.target = Glide.with(mContext)
                    .asBitmap()
                    .load(mCommentList.get(position).getPicture().get(0))
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            finalBtnViewHolder.ivItem.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            finalBtnViewHolder.ivItem.setImageDrawable(placeholder);
                        }
                    });
        }
        btnViewHolder.tvItem.setText(mCommentList.get(position).getTitle());
        return convertView;
    }

    /**
     * Holds a row's cached child views plus its in-flight image target.
     */
    private class BtnViewHolder {
        private ImageView ivItem;
        private TextView tvItem;
        private SimpleTarget<Bitmap> target;
    }
}
