/*
 * Shows article entries in a RecyclerView, one row per element of the list given to the
 * constructor. Each row gets the title, a thumbnail loaded through GlideApp, and the clicked and
 * collected counts as text. All rows use one layout, and ButterKnife fills the holder's four views
 * when the holder is built. A tap on a row hands the article at that row's bound position to the
 * OnItemClickListener, if one was supplied.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecorationExpStatusDetail;
import com.eldedor.app.decor.GlideApp;

import java.util.List;

/**
 * Desc: 装修实况详情
 */

public class DecorationExpStatusDetailAdapter extends RecyclerView.Adapter<DecorationExpStatusDetailAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter to
     * keep counts and rows in step.
     */
    private List<DecorationExpStatusDetail.DataBean.ArticleListBean> listArticle;
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener listener;
    /**
     * Used for resources and as the Glide context, so image loads follow this activity's
     * lifecycle.
     */
    private Activity activity;

    public DecorationExpStatusDetailAdapter(Activity activity,
                                            List<DecorationExpStatusDetail.DataBean.ArticleListBean> listArticle,
                                            OnItemClickListener listener) {
        this.listArticle = listArticle;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public DecorationExpStatusDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_decoration_exp_status, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DecorationExpStatusDetailAdapter.ViewHolder holder, final int position) {

        DecorationExpStatusDetail.DataBean.ArticleListBean bean = listArticle.get(position);

        String title = bean.getTitle();
        String thumb = bean.getThumb();
        String focusNum = bean.getClicked();
        String collectNum = bean.getCollected();

        // Fallback drawable for a failed thumbnail load; ic_loading is the placeholder shown while
        // the load runs.
        Drawable load = activity.getResources().getDrawable(R.drawable.ic_small_loading);

        // Empty or null fields clear the view, so nothing from the holder's previous item remains.
        if (!TextUtils.isEmpty(title)) {
            holder.tvTitle.setText(title);
        } else {
            holder.tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(thumb)) {
            // The suffix is appended to the stored URL unchanged, so "a.jpg" is requested as
            // "a.jpg@228w_133h".
            GlideApp.with(activity).load(thumb + "@228w_133h").placeholder(R.drawable.ic_loading).error(load).into(holder.img);
        } else {
            // Clearing cancels any load still pending for this recycled ImageView, so an earlier
            // row's image cannot arrive after the view was emptied.
            GlideApp.with(activity).clear(holder.img);
            holder.img.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(focusNum)) {
            holder.tvFocusNum.setText(focusNum);
        } else {
            holder.tvFocusNum.setText("");
        }
        if (!TextUtils.isEmpty(collectNum)) {
            holder.tvCollectNum.setText(collectNum);
        } else {
            holder.tvCollectNum.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Uses the position captured at bind time and looks the item up again in the list
                // when the tap happens.
                DecorationExpStatusDetail.DataBean.ArticleListBean bean = listArticle.get(position);
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return listArticle == null ? 0 : listArticle.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_decoration_exp_status_img) ImageView img;
        @BindView(R.id.list_item_decoration_exp_status_tv_title) TextView tvTitle;
        @BindView(R.id.list_item_decoration_exp_status_focus_num) TextView tvFocusNum;
        @BindView(R.id.list_item_decoration_exp_status_collect_num) TextView tvCollectNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; a missing id throws here, when the
            // holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped article itself rather than its position.
     */
    public interface OnItemClickListener{
        void onItemClick(DecorationExpStatusDetail.DataBean.ArticleListBean item);
    }
}
