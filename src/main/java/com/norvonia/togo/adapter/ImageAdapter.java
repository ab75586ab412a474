/*
 * Shows a list of image URLs in a grid, loading each one through CommonUtils.formatImageUrl into
 * an ImageView with Glide. The row layout is chosen per instance. Its root must itself be an
 * ImageView, because getView casts the view directly.
 */
package com.norvonia.togo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.util.CommonUtils;

import java.util.List;

/**
 * 图片网格的适配器: 每项用 layoutId 的 ImageView 显示一张图片
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> images;
    private final int layoutId;

    public ImageAdapter(Context context, List<String> images, int layoutId) {
        this.context = context;
        this.images = images;
        this.layoutId = layoutId;
    }

    /** 业主点评的图片格: 每项是 list_item_img_comment */
    public ImageAdapter(Context context, List<String> images) {
        this(context, images, com.norvonia.togo.R.layout.list_item_img_comment);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return images == null ? 0 : images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. A new one is inflated from layoutId, and if its root is
        // not an ImageView the cast throws ClassCastException.
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        Glide.with(context).load(CommonUtils.formatImageUrl(getItem(position))).into(imageView);
        return imageView;
    }
}
