/*
 * Renders the home page index as a mixed RecyclerView list: entries whose flag is "features"
 * become topic rows with banner, title and description, and every other entry becomes an article
 * row with cover image and title. getItemViewType turns the flag into an ITEM_TYPE ordinal,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder picks the setup method by
 * holder class. Click handlers are attached once per holder and look up the current adapter
 * position when tapped, reporting the entry, its position and whether it is a topic.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecorationExperienceHomePage;

import java.util.List;

public class DecorationExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DecorationExperienceHomePage.DataBean.IndexBean> data;
    private Activity activity;
    /**
     * Both holder types read this at click time without a null check, so it must be set before
     * rows are tapped; setOnItemClickListener also takes effect for rows already shown.
     */
    OnItemClickListener listener;


    public DecorationExperienceAdapter(Activity activity, List<DecorationExperienceHomePage.DataBean.IndexBean> data,
                                       OnItemClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        DecorationExperienceHomePage.DataBean.IndexBean bean = data.get(position);
        // The match is exact and case-sensitive: "features" gives a topic row, while "Features" or
        // any other value gives an article row. getFlag() must not return null.
        if (bean.getFlag().equals("features")) {
            return ITEM_TYPE.ITEM_TYPE_TOPIC.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_ARTICLE.ordinal();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View view;

        // Both view-type methods use the same enum ordinals (topic 0, article 1), so they stay
        // consistent even if the enum is reordered.
        if (viewType == ITEM_TYPE.ITEM_TYPE_TOPIC.ordinal()) {
            // 专题布局
            view = LayoutInflater.from(activity).inflate(
                    R.layout.list_item_topic_decoration_experience, parent, false);
            holder = new TopicViewHolder(view);
        } else {
            // 文章布局
            view = LayoutInflater.from(activity).inflate(
                    R.layout.list_item_article_decoration_experience, parent, false);
            holder = new ArticleViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DecorationExperienceHomePage.DataBean.IndexBean bean = data.get(position);
        // The holder class, not the item's flag, decides the setup; any holder that is not a
        // TopicViewHolder is cast to ArticleViewHolder.
        if (holder instanceof TopicViewHolder) {
            setupTopicView((TopicViewHolder) holder, bean);
        } else {
            setupArticleView((ArticleViewHolder) holder, bean);
        }
    }

    private void setupTopicView(TopicViewHolder holder, DecorationExperienceHomePage.DataBean.IndexBean bean) {
        holder.tvTitle.setText(bean.getTitle());
        holder.tvDescription.setText(bean.getDescription());
        Glide.with(activity).load(bean.getImg_url()).into(holder.imgBanner);
    }

    private void setupArticleView(ArticleViewHolder holder, DecorationExperienceHomePage.DataBean.IndexBean bean) {
        holder.tvTitle.setText(bean.getTitle());
        // Requires the article layout to provide both views, since the optional binding leaves a
        // missing one null.
        Glide.with(activity).load(bean.getApp_cover_img()).into(holder.imgArticle);
    }

    @Override
    public int getItemCount() {
        // The list passed in must not be null.
        return data.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_topic_decorate_experience_img_banner) ImageView imgBanner;
        @BindView(R.id.list_item_topic_decorate_experience_tv_title) TextView tvTitle;
        @BindView(R.id.list_item_topic_decorate_experience_tv_description) TextView tvDescription;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    int position = getAdapterPosition();
                    // NO_POSITION means the row is no longer tied to an item, for example after it
                    // was removed before the tap was handled, so the tap is dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // true marks a topic row for the listener.
                    listener.onItemClick(data.get(position), position, true);
                }
            });
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        @Nullable @BindView(R.id.list_item_article_decorate_experience_img) ImageView imgArticle;
        @Nullable @BindView(R.id.list_item_article_decorate_experience_tv_title) TextView tvTitle;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // false marks an article row.
                    listener.onItemClick(data.get(position), position, false);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The ordinals of these constants serve as RecyclerView view types.
     */
    public enum ITEM_TYPE {
        // 专题 文章
        ITEM_TYPE_TOPIC, ITEM_TYPE_ARTICLE
    }

    public interface OnItemClickListener{
        void onItemClick(DecorationExperienceHomePage.DataBean.IndexBean item, int position, boolean isTopic);
    }
}
