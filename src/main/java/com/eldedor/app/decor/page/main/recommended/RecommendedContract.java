/*
 * Defines what RecommendedPresenter may ask of the recommended tab's view, and what the view may
 * ask of it. The presenter drives the view: it hides the refresh header, shows or hides the guide
 * row and the banner, then hands over the cards. The view reports taps, load-more, inbox clicks
 * and visibility.
 */
package com.eldedor.app.decor.page.main.recommended;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.home.bean.RecommendBean;

import java.util.List;

/**
 * Contract between the recommended tab and its presenter: the list of recommended cards with the
 * guides and banner above it.
 */
public interface RecommendedContract {

    interface View extends BaseView<Presenter> {
        void render();

        void showUnreadBadge(int unreadCount);

        void hideUnreadBadge();

        void showUpdateAlert();

        void updateToolbarTitle(String title);

        void hideRefreshHeader();

        void showDailyRecommendedList(@NonNull List<RecommendedEntity> data);

        void showMoreDailyRecommendedList(List<RecommendedEntity> moreData);

        void showNoDailyRecommendedList();

        void showNoNewRecommended();

        void renderRecommendTip();

        void showRecommendTip();

        void hideRecommendTip();

        void showGuideList(List<RecommendBean.GuideListBean> list);

        void hideGuide();

        void showBanner(RecommendBean.BannerListBean listBean);

        void hideBanner();

        void loadMoreError(String message);

        /**
         * The tapped view is passed along with the card; pictures also get their position in the
         * list.
         */
        void jumpToArticle(android.view.View view, ArticleEntity item);

        void jumpToPicture(android.view.View view, int position, ImageEntity item);
    }

    interface Presenter extends BasePresenterInterface {
        void refreshRecommendedList();

        void loadMoreRecommendedList();

        /**
         * position indexes the presenter's own card list, so it must follow the order last passed
         * to showDailyRecommendedList.
         */
        void clickRecommendedItem(android.view.View view, int position);

        void clickInbox();

        void updateRecommendGuideState();

        void onVisibleToUser();
    }
}
