/*
 * Shows a list of topic detail entries through a header-aware base adapter that calls getCount,
 * onCreateContentView and onBindView. Each topic row gets its image, title, position text and a
 * nested list built from the entry's map of items. That nested adapter reports clicks back through
 * onClick here, which forwards them unchanged to the item listener. A view type of 2 instead
 * produces a description row that shows the entry's content title.
 */
package com.norvonia.togo.adapter.experience;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecorationExperienceTopic;
import com.norvonia.togo.bean.DecorationExperienceTopicReal;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.widget.TogoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * (废弃)话题详情列表的Adapter，数据为DecorationExperienceTopicReal
 */
@Deprecated
public class DecorationExperienceDetailAdapter extends RecyclerViewHeaderAdapter<RecyclerView.ViewHolder> implements DecorationExpDetailLvAdapter.OnClickListener {

    private Activity activity;
    private List<DecorationExperienceTopicReal> data;
    private DecorationExpDetailLvAdapter adapter;


    public DecorationExperienceDetailAdapter(Activity activity, List<DecorationExperienceTopicReal> data, OnItemClickListener listener) {
        super(activity);
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentView(ViewGroup parent, int viewType) {
        // viewType 2 为描述头部
        if (viewType == 2) {
            return new DesHolder(LayoutInflater.from(activity).inflate(R.layout.header_view_decoration_exp_detail, parent, false));
        }
        // Every view type other than 2 gets the topic row layout.
        View root = LayoutInflater.from(activity).inflate(R.layout.list_item_decoration_exp_detail, parent, false);
        return new TopicHolder(root);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicHolder) {
            DecorationExperienceTopicReal t = data.get(position);
            List<DecorationExperienceTopic.DataBean.InfoBean.InfoItem> l = new ArrayList<>();
            TopicHolder topicHolder = (TopicHolder) holder;
            // The row shows its raw bind position as text, so at position 3 the label reads "3".
            topicHolder.tvPosition.setText(String.valueOf(position));
            Glide.with(activity).load(CommonUtils.formatImageUrl(t.getContent_img())).into(topicHolder.imgBanner);
            topicHolder.tvTitle.setText(t.getContent_title());
            // Copies the map's values into a fresh list in the map's own iteration order, so the
            // order of rows in the nested list follows whatever ordering that map keeps.
            for (Map.Entry<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> entry : t.getMaps().entrySet()) {
                l.add(entry.getValue());
            }
            // A new nested adapter is built on every bind, with this adapter as its click
            // callback; the field keeps only the most recently bound one.
            adapter = new DecorationExpDetailLvAdapter(l, this);
            topicHolder.listView.setAdapter(adapter);
        } else if (holder instanceof DesHolder) {
            DesHolder desHolder = (DesHolder) holder;
            // The description row reads the content title of the entry at the same position it is
            // bound at.
            desHolder.tv_des.setText(data.get(position).getContent_title());
        }

    }

    public class TopicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_decoration_exp_detail_tv_title)
        TextView tvTitle;
        @BindView(R.id.list_item_decoration_exp_detail_img_banner)
        ImageView imgBanner;
        @BindView(R.id.list_item_decoration_exp_detail_lv)
        TogoListView listView;
        @BindView(R.id.list_item_decoration_exp_detail_ref_tv)
        TextView tvPosition;

        public TopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class DesHolder extends RecyclerView.ViewHolder {

        private final TextView tv_des;

        public DesHolder(View itemView) {
            super(itemView);
            tv_des = (TextView) itemView.findViewById(R.id.header_view_tv_content);
        }
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(String bigId, String reference, String goodsId, String type) {
        // Passes the four identifiers through as given; the listener must be set, or a click
        // throws NullPointerException.
        listener.onItemClick(bigId, reference, goodsId, type);
    }

    public interface OnItemClickListener {
        void onItemClick(String bigId, String reference, String goodsId, String type);
    }
}
