/*
 * Loads page 1 of the recommended feed on first start and shows its guides, first banner and
 * cards. The cards are kept in mList so that taps can be matched by position. Load-more never
 * fetches, so the list ends after the first page. The spotlight tip is rendered on each visibility
 * until updateRecommendGuideState marks it shown.
 */
package com.eldedor.app.decor.page.main.recommended;

import android.view.View;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.home.bean.RecommendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the recommended tab's list (guides, banner, cards) and opens what the user taps. The list
 * is not paged, so a load-more ends it.
 */
public class RecommendedPresenter extends BasePresenter implements RecommendedContract.Presenter {
    private final RecommendedContract.View mView;
    private final HomeInterface mHomeInterface;
    private final List<RecommendedEntity> mList = new ArrayList<>();

    public RecommendedPresenter(RecommendedContract.View view) {
        mView = view;
        mHomeInterface = ModelFactory.getHomeService();
    }

    @Override
    protected void start(boolean firstStart) {
        // Later starts neither render nor reload.
        if (firstStart) {
            mView.render();
            refreshRecommendedList();
        }
    }

    @Override
    public void refreshRecommendedList() {
        useDisposable().add(mHomeInterface.fetchRecommendedList(1).subscribe(bean -> {
            // The view may be gone when the response arrives; in that case nothing is touched.
            if (mView.noActive()) return;
            mView.hideRefreshHeader();
            if (Empty.isEmpty(bean.getGuideList())) {
                mView.hideGuide();
            } else {
                mView.showGuideList(bean.getGuideList());
            }
            if (Empty.isEmpty(bean.getBannerList())) {
                mView.hideBanner();
            } else {
                mView.showBanner(bean.getBannerList().get(0));
            }
            // Clearing first makes a refresh replace the cards instead of adding to them; a null
            // recommend list leaves the list empty.
            mList.clear();
            if (bean.getRecommendList() != null) {
                for (RecommendBean.ItemBean item : bean.getRecommendList()) {
                    // Type 2 makes a picture card and every other type an article card, so types
                    // 1, 2, 3 give article, picture, article.
                    mList.add(item.getType() == 2 ? new ImageEntity(item) : new ArticleEntity(item));
                }
            }
            // The view gets a copy, so the next refresh's clear does not empty the list it holds.
            mView.showDailyRecommendedList(new ArrayList<>(mList));
        }, throwable -> {
            if (mView.noActive()) return;
            mView.hideRefreshHeader();
            mView.showMessage(throwable.getMessage());
        }));
    }

    @Override
    public void loadMoreRecommendedList() {
        mView.showNoDailyRecommendedList();
    }

    @Override
    public void clickRecommendedItem(View view, int position) {
        // position must lie within mList, or get throws. The cast in the else branch holds because
        // mList only contains these two card types.
        RecommendedEntity item = mList.get(position);
        if (item instanceof ImageEntity) {
            mView.jumpToPicture(view, position, (ImageEntity) item);
        } else {
            mView.jumpToArticle(view, (ArticleEntity) item);
        }
    }

    @Override
    public void clickInbox() {
        mView.jumpTo("native://NotificationCenter");
    }

    @Override
    public void updateRecommendGuideState() {
        mHomeInterface.makeRecommendSpotlightShown(true);
    }

    @Override
    public void onVisibleToUser() {
        // The tip is rendered on each visibility until updateRecommendGuideState records it as
        // shown.
        if (!mHomeInterface.isRecommendSpotlightShown()) {
            mView.renderRecommendTip();
        }
    }
}
