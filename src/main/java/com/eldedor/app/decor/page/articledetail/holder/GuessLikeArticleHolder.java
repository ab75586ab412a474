/*
 * Shows a horizontally scrolling row of recommended articles on the article detail page and passes
 * each tap, as a list position, to the holder's event handler. setGuessLikeArticleData has to be
 * called before onHolderViewCreated, because that method binds the adapter it creates to the
 * RecyclerView. The adapter turns each list entry into a card with a center-cropped cover, a round
 * author avatar, the author's name and the article title.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder;
import com.eldedor.app.decor.widget.viewholder.BaseHolder;
import com.eldedor.app.model.inspiration.bean.ArticleDetailBean;

import java.util.List;

public class GuessLikeArticleHolder extends BaseHolder<GuessLikeArticleTapEventHandler> {
    @BindView(R.id.recycle_guess_like_articles)
    RecyclerView mRecycleGuessLikeArticles;

    private GuessLikeAdapter mGuessLikeAdapter;
    private List<ArticleDetailBean.ArticlePushBean> mGuessLikeArticles;


    /**
     * Each call creates a new adapter over the given list; a call made after the view is created
     * leaves the RecyclerView bound to the earlier adapter.
     */
    public void setGuessLikeArticleData(List<ArticleDetailBean.ArticlePushBean> mGuessLikeArticles) {
        this.mGuessLikeArticles = mGuessLikeArticles;
        this.mGuessLikeAdapter = new GuessLikeAdapter(mGuessLikeArticles);
    }

    @Override
    protected void onHolderViewCreated(@NonNull View view) {
        mRecycleGuessLikeArticles.setHasFixedSize(true);
        // Lays items out in one horizontal, non-reversed row; setHasFixedSize above tells the
        // RecyclerView that its own size does not depend on the adapter's contents.
        mRecycleGuessLikeArticles.setLayoutManager(new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mGuessLikeAdapter.bindToRecyclerView(mRecycleGuessLikeArticles);
        mGuessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is forwarded unchanged as the article index.
                mEventHandler.onTapArticle(position);
            }
        });
        // Flings settle with a card aligned to the start edge, moving about one page at a time.
        GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRecycleGuessLikeArticles);
    }

    @Override
    protected int getHolderLayoutRes() {
        return R.layout.element_guess_like_article;
    }

    /**
     * 猜你喜欢
     */
    static class GuessLikeAdapter extends BaseQuickAdapter<ArticleDetailBean.ArticlePushBean, EldedorViewHolder> {
        public GuessLikeAdapter(@Nullable List<ArticleDetailBean.ArticlePushBean> data) {
            super(R.layout.item_guess_like_article, data);
        }

        @Override
        protected void convert(EldedorViewHolder helper, ArticleDetailBean.ArticlePushBean item) {
            Glide.with(helper.getContext())
                    .load(item.getThumbUrl())
                    .apply(new RequestOptions().centerCrop())
                    .into(((ImageView) helper.findView(R.id.img_article_cover)));

            Glide.with(helper.getContext())
                    .load(item.getAuthor().getImageUrl())
                    .apply(new RequestOptions().circleCrop())
                    .into(((ImageView) helper.findView(R.id.img_avatar)));
            helper.setText(R.id.tv_username, item.getAuthor().getName())
                    .setText(R.id.tv_article_title, item.getTitle());
        }
    }
}
