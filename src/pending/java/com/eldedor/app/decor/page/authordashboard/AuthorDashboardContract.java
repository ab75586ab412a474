/*
 * Pairs the author dashboard's view and presenter. View lists what can be shown or enabled on the
 * screen: the profile, article pages, the article count, load-more results and the follow state.
 * Presenter lists the user actions the view hands back: tapping an article, loading more, and
 * pressing follow or design.
 */
package com.eldedor.app.decor.page.authordashboard;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.inspiration.bean.ArticleBean;
import com.eldedor.app.model.inspiration.bean.AuthorProfileBean;

import java.util.List;

public interface AuthorDashboardContract {
    interface View extends BaseView<Presenter> {
        void render();

        void showProfile(@NonNull AuthorProfileBean authorProfileBean);

        void showAuthorArticles(List<ArticleBean> articles);

        void showAuthorIsFollowed(boolean isFollowed);

        void enableLoadMoreArticle(boolean isEnabled);

        void showArticleCount(int count);

        void showLoadMoreEnded();

        void showLoadMoreFailed();

        void showNoArticle();

        void enableAuthorInteraction(boolean isEnabled);
    }

    interface Presenter extends BasePresenterInterface {
        void clickArticleAt(int index);

        void loadMoreArticles();

        void clickDesign();

        void clickFollow();
    }
}
