/*
 * Supplies rows to a RecyclerViewHeaderAdapter base from a list of DecorationExperienceTopicReal
 * entries, through getCount, onCreateContentView and onBindView. A view type of 2 gets a
 * description row showing an entry's content title. Any other type gets a topic row with banner
 * image, title, position label and a nested list of the entry's items. Taps in a nested list come
 * back through onClick, because this adapter registers itself as each nested adapter's callback,
 * and are forwarded unchanged to the OnItemClickListener.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import com.norvonia.togo.widget.ZoomRecyclerView.RecyclerViewHeaderAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DecorationExperienceDetailAdapter extends RecyclerViewHeaderAdapter<RecyclerView.ViewHolder>
        implements DecorationExpDetailLvAdapter.OnClickListener {

    private List<DecorationExperienceTopicReal> data;
    private Activity activity;
    OnItemClickListener listener;

    /**
     * Replaced on every topic bind, so it only refers to the nested adapter of the most recently
     * bound row.
     */
    private DecorationExpDetailLvAdapter adapter;


    public DecorationExperienceDetailAdapter(Activity activity, List<DecorationExperienceTopicReal> data,
                                             OnItemClickListener listener) {
        super(activity);
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Counts content rows only; data must not be null.
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentView(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // Only the value 2 selects the description layout; every other view type is inflated as a
        // topic row.
        if (viewType == 2){
            view = LayoutInflater.from(activity).inflate(R.layout.header_view_decoration_exp_detail, parent, false);
            holder = new DesHolder(view);
        }else {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_decoration_exp_detail, parent, false);

            holder = new TopicHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder view, int position) {

        if (view instanceof TopicHolder) {
            DecorationExperienceTopicReal bean = data.get(position);
            List<DecorationExperienceTopic.DataBean.InfoBean.InfoItem> itemData = new ArrayList<>();

            TopicHolder topicHolder = (TopicHolder) view;
            // Shows the content position itself, so the row at position 3 reads "3".
            topicHolder.tvPosition.setText(String.valueOf(position));
            // The stored image URL goes through CommonUtils.formatImageUrl before loading.
            Glide.with(activity).load(CommonUtils.formatImageUrl(bean.getContent_img())).into(topicHolder.imgBanner);
            topicHolder.tvTitle.setText(bean.getContent_title());

            // Items are copied in the order the entry set iterates, which depends on the map type
            // getMaps returns; the keys are dropped.
            Iterator<Map.Entry<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem>> it
                    = bean.getMaps().entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> entry = it.next();
                itemData.add(entry.getValue());
            }
            // A new nested adapter per bind, with this adapter as its click callback, replaces
            // whatever a recycled holder showed before.
            adapter = new DecorationExpDetailLvAdapter(itemData, this);
            topicHolder.listView.setAdapter(adapter);
        } else if (view instanceof DesHolder) {
            DesHolder desHolder = (DesHolder) view;
            // The description row reads the same list by position as the topic rows do.
            desHolder.tv_des.setText(data.get(position).getContent_title());
        }
    }

    @Override
    public void onClick(String title, String link, String imgUrl, String article_id) {
        // There is no null check, so a listener must be set before a nested item can be tapped.
        listener.onItemClick(title, link, imgUrl, article_id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class TopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_decoration_exp_detail_img_banner) ImageView imgBanner;
        @BindView(R.id.list_item_decoration_exp_detail_tv_title) TextView tvTitle;
        @BindView(R.id.list_item_decoration_exp_detail_lv) TogoListView listView;
        @BindView(R.id.list_item_decoration_exp_detail_ref_tv) TextView tvPosition;

        public TopicHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
    public class DesHolder extends RecyclerView.ViewHolder {
        private final TextView tv_des;
        public DesHolder(View itemView) {
            super(itemView);
            // Found directly by id instead of through a binding class.
            tv_des = (TextView) itemView.findViewById(R.id.header_view_tv_content);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(String title, String link, String imgUrl, String articleId);
    }
}
