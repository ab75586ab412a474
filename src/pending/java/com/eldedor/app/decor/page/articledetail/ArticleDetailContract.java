/*
 * Defines the two sides of an article detail screen in a presenter and view split. The presenter
 * receives user actions, scroll changes and taps coming from the content, the comment list, the
 * recommendations and the comment bar. The view exposes the display operations that the presenter
 * calls back. View is typed on Presenter through BridgeView, which ties each view to this
 * presenter type.
 */
package com.eldedor.app.decor.page.articledetail;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;
import com.eldedor.app.decor.page.articledetail.holder.CommentBarTapEventHandler;
import com.eldedor.app.decor.page.articledetail.holder.CommentListTapEventHandler;
import com.eldedor.app.decor.page.articledetail.holder.GuessLikeArticleTapEventHandler;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.InspirationContentTapEventHandler;
import com.eldedor.app.model.inspiration.bean.ArticleDetailBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;

import java.util.List;

public interface ArticleDetailContract {
    /**
     * Besides its own methods, the presenter also serves as the tap handler for four holder event
     * types, so those holders can forward taps straight to it.
     */
    interface Presenter extends BridgePresenter,
            InspirationContentTapEventHandler,
            CommentListTapEventHandler,
            GuessLikeArticleTapEventHandler,
            CommentBarTapEventHandler {
        void reload();

        void clickDesign();

        /**
         * Receives the new and previous vertical offsets together with whether the user is still
         * touching, so the presenter can react to both the direction and the state of the drag.
         */
        void onScrollChanged(final int scrollY, int oldScrollY, boolean touchingScreen);

        void clickTagSpotlight();

        void clickCollectSpotlight();

        void shareArticle(Activity activity, int from);
    }

    /**
     * The spotlight methods each show one highlight; clickTagSpotlight and clickCollectSpotlight
     * on the presenter are the matching responses for the tag and collect highlights.
     */
    interface View extends BridgeView<Presenter> {
        void showCoverImage(@NonNull String url);

        void showArticleDetail(ArticleDetailBean articleDetail);

        void showWebPageLoaded(@NonNull String url);

        void showInteractionElement();

        void hideInteractionElement();

        void render(String percentage, boolean show, float imageX);

        void showShareSpotlight();

        void showDesignButton();

        void showTagSpotlight();

        void showLikeSpotlight();

        void showMoreComment(List<DetailCommentBean.SingleCommentBean> data, boolean enableComment);

        void showNoMoreComment();

        void activateCommentBar();

        void showCollectSpotlight();

        void showNoticeDialog();
    }
}
