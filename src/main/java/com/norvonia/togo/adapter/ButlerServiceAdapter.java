/*
 * Fills a list of service comments; each row shows an avatar, an area, a name and the comment text
 * taken from a CommentBean. The avatar is picked from the name alone: names ending in 女士 get the
 * women's head icon and all others get the men's, so no remote image is loaded. Views are recycled
 * through a ViewHolder kept in each row's tag.
 */
package com.norvonia.togo.adapter;

import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldedor.app.decor.widget.adapter.TogoBaseAdapter;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.butler.ButlerModel;
import com.norvonia.togo.widget.CircleImageView;

import java.util.List;

/**
 * 管家包的服务评价
 */
public class ButlerServiceAdapter extends TogoBaseAdapter<ButlerModel.DataBean.CommentBean> {

    private List<String> data;
    private Fragment fragment;

    public ButlerServiceAdapter(Fragment fragment, List<ButlerModel.DataBean.CommentBean> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButlerModel.DataBean.CommentBean bean = getItem(position);
        ViewHolder holder;
        // A fresh row has its four child views looked up once; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_butler_service_detail_comment, parent, false);
            holder = new ViewHolder();
            holder.imgIcon = (CircleImageView) convertView.findViewById(R.id.item_butler_service_img_icon);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.item_butler_service_tv_address);
            holder.tvUsername = (TextView) convertView.findViewById(R.id.item_butler_service_tv_username);
            holder.tvContent = (TextView) convertView.findViewById(R.id.item_butler_service_tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getName() is used without a null check, so each bean must carry a name; e.g. 王女士 shows
        // the women's icon while 王先生 shows the men's.
        String name = bean.getName();
        if (name.endsWith("女士")) {
            holder.imgIcon.setImageResource(R.drawable.icon_head_women);
        } else {
            holder.imgIcon.setImageResource(R.drawable.icon_head_men);
        }
        holder.tvAddress.setText(bean.getAreas());
        holder.tvUsername.setText(name);
        holder.tvContent.setText(bean.getContents());
        return convertView;
    }


    public class ViewHolder {
        public CircleImageView imgIcon;
        public TextView tvAddress;
        public TextView tvUsername;
        public TextView tvContent;
    }
}
