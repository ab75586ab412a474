/*
 * Feeds a RecyclerView with home-page index entries of two kinds, topics and articles, and picks
 * the row kind from each entry's flag. getItemViewType maps an entry to an enum ordinal,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder with text
 * and a Glide image load. Both holder kinds install a click handler on their row that reads the
 * adapter's data list and listener fields at click time. The list passed in is held directly, so
 * later changes to it must be followed by the usual notify calls.
 */
package com.norvonia.togo.adapter.experience;

import android.app.Activity;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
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

/**
 * 家装体验馆RecyclerView的adapter, 主题是ViewType不同
 */
@Deprecated
public class DecorationExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //ViewType分为专题和文章两种
    public enum ITEM_TYPE {
        /**
         * Only the ordinals serve as view type values: topics are 0 and articles are 1.
         */
        ITEM_TYPE_TOPIC, ITEM_TYPE_ARTICLE
    }

    private Activity activity;
    private List<DecorationExperienceHomePage.DataBean.IndexBean> data;

    public DecorationExperienceAdapter(Activity activity, List<DecorationExperienceHomePage.DataBean.IndexBean> data,
                                       OnItemClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        DecorationExperienceHomePage.DataBean.IndexBean item = data.get(position);
        String flag = item.getFlag();
        // Only the exact flag "features" selects a topic row; any other flag gives an article row,
        // and a null flag throws NullPointerException. For example, an entry flagged "features"
        // yields 0, and onCreateViewHolder then inflates the topic layout.
        if (flag.equals("features")) return ITEM_TYPE.ITEM_TYPE_TOPIC.ordinal();
        return ITEM_TYPE.ITEM_TYPE_ARTICLE.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_TOPIC.ordinal()) {
            View root = LayoutInflater.from(activity).inflate(R.layout.list_item_topic_decoration_experience, parent, false);
            return new TopicViewHolder(root);
        }
        View root = LayoutInflater.from(activity).inflate(R.layout.list_item_article_decoration_experience, parent, false);
        return new ArticleViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DecorationExperienceHomePage.DataBean.IndexBean item = data.get(position);
        // The holder's class, not the position's view type, decides which setup runs; any holder
        // that is not a TopicViewHolder is cast to ArticleViewHolder.
        if (holder instanceof TopicViewHolder) {
            setupTopicView((TopicViewHolder) holder, item);
        } else {
            setupArticleView((ArticleViewHolder) holder, item);
        }
    }

    private void setupTopicView(TopicViewHolder holder, DecorationExperienceHomePage.DataBean.IndexBean item) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvDescription.setText(item.getDescription());
        // Glide loads the image URL into the banner asynchronously, scoped to the activity's
        // lifecycle.
        Glide.with(activity).load(item.getImg_url()).into(holder.imgBanner);
    }

    private void setupArticleView(ArticleViewHolder holder, DecorationExperienceHomePage.DataBean.IndexBean item) {
        holder.tvTitle.setText(item.getTitle());
        // Article rows use the entry's app cover image rather than the image URL field used for
        // topics.
        Glide.with(activity).load(item.getApp_cover_img()).into(holder.imgArticle);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_topic_decorate_experience_tv_title)
        TextView tvTitle;
        @BindView(R.id.list_item_topic_decorate_experience_tv_description)
        TextView tvDescription;
        @BindView(R.id.list_item_topic_decorate_experience_img_banner)
        ImageView imgBanner;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION when the row was removed or is not
                    // yet laid out, so the click is dropped rather than indexing the list with -1.
                    if (position == RecyclerView.NO_POSITION) return;
                    // The third argument tells the listener this was a topic row; article rows
                    // pass false.
                    listener.onItemClick(data.get(position), position, true);
                }
            });
        }

    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.list_item_article_decorate_experience_img)
        ImageView imgArticle;
        @Nullable
        @BindView(R.id.list_item_article_decorate_experience_tv_title)
        TextView tvTitle;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(data.get(position), position, false);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Read on every click, so replacing it through setOnItemClickListener also affects rows
     * already created; it must be non-null when a row is tapped.
     */
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DecorationExperienceHomePage.DataBean.IndexBean item, int position, boolean isTopic);
    }
}
