/*
 * Feeds a grid of recommended effect pictures from a list of PictureListBean items. Each row shows
 * the item's image, loaded by Glide, and its title. getView inflates list_item_butler_recom_effect
 * only when the grid hands over no view to recycle, then refills both views on every call.
 */
package com.norvonia.togo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.butler.ButlerModel;

import java.util.List;

/**
 * 管家推荐的效果图网格: 每项一张图片和它的风格名
 */
public class ButlerRecomEffectAdapter extends BaseAdapter {
    private final Context context;
    private final List<ButlerModel.DataBean.PictureListBean> data;

    public ButlerRecomEffectAdapter(Context context, List<ButlerModel.DataBean.PictureListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public ButlerModel.DataBean.PictureListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order and are not stable if items
        // move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false so the grid attaches the row itself, while the parent's layout
            // params still apply to the row root.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_butler_recom_effect, parent, false);
        }
        ButlerModel.DataBean.PictureListBean item = data.get(position);
        // Both views are looked up again on every call because no holder is cached on the row. The
        // image URL is loaded as given, without CommonUtils.formatImageUrl.
        Glide.with(context).load(item.getImage()).into((ImageView) convertView.findViewById(R.id.list_item_butler_recom_effect_img));
        ((TextView) convertView.findViewById(R.id.list_item_butler_recom_effect_tv_title)).setText(item.getTitle());
        return convertView;
    }
}
