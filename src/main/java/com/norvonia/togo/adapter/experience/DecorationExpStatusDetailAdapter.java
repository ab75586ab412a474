/*
 * RecyclerView adapter for an article list. Each row shows the article's title, thumbnail, click
 * count and collect count, and a tap hands the article to the listener. Row views are bound
 * through ButterKnife when each holder is built.
 */
package com.norvonia.togo.adapter.experience;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecorationExpStatusDetail;

import java.util.List;

/**
 * 装修达人收藏的文章
 */
@Deprecated
public class DecorationExpStatusDetailAdapter extends RecyclerView.Adapter<DecorationExpStatusDetailAdapter.ViewHolder> {

    private List<DecorationExpStatusDetail.DataBean.ArticleListBean> listArticle;
    private OnItemClickListener listener;
    private Activity activity;

    public interface OnItemClickListener {
        void onItemClick(DecorationExpStatusDetail.DataBean.ArticleListBean articleListBean);
    }

    public DecorationExpStatusDetailAdapter(Activity activity, List<DecorationExpStatusDetail.DataBean.ArticleListBean> list, OnItemClickListener listener) {
        this.listArticle = list;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public DecorationExpStatusDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_decoration_exp_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        final DecorationExpStatusDetail.DataBean.ArticleListBean articleListBean = listArticle.get(i);
        String title = articleListBean.getTitle();
        String imgUrl = articleListBean.getThumb();
        String tvFocus = articleListBean.getClicked();
        String tvCollect = articleListBean.getCollected();

        // The error drawable is loaded from the activity's resources on every bind.
        final Drawable loadError = activity.getResources().getDrawable(R.drawable.ic_small_loading);
        // Empty values clear the view, so a recycled row does not keep its previous binding.
        if (!TextUtils.isEmpty(title)) {
            holder.tvTitle.setText(title);
        } else {
            holder.tvTitle.setText("");
        }


        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(activity)
                    .load(imgUrl + "@228w_133h")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_grey)
                            .error(loadError))
                    .into(holder.img);
        } else {
            // Clearing cancels any load still pending for a recycled view, so an older image
            // cannot land over the placeholder.
            Glide.with(activity).clear(holder.img);
            holder.img.setImageResource(R.drawable.placeholder_grey);
        }
        if (!TextUtils.isEmpty(tvFocus)) {
            holder.tvFocusNum.setText(tvFocus);
        } else {
            holder.tvFocusNum.setText("");
        }
        if (!TextUtils.isEmpty(tvCollect)) {
            holder.tvCollectNum.setText(tvCollect);
        } else {
            holder.tvCollectNum.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);

                // Looks up the item by the position captured at bind time.
                DecorationExpStatusDetail.DataBean.ArticleListBean articleListBean = listArticle.get(i);
                // With a null listener the tap is ignored.
                if (listener != null) {
                    listener.onItemClick(articleListBean);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return listArticle == null ? 0 : listArticle.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_decoration_exp_status_focus_num)
        TextView tvFocusNum;

        @BindView(R.id.list_item_decoration_exp_status_collect_num)
        TextView tvCollectNum;

        @BindView(R.id.list_item_decoration_exp_status_tv_title)
        TextView tvTitle;

        @BindView(R.id.list_item_decoration_exp_status_img)
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
