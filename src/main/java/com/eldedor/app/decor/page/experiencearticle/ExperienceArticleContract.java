/*
 * Pairs the view and presenter interfaces of the experience-article page. The view reports taps to
 * the presenter, and the presenter answers by calling showSharePop, shareArticle or
 * showLikedButton on the view.
 */
package com.eldedor.app.decor.page.experiencearticle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;

public interface ExperienceArticleContract {

    interface View extends BridgeView<Presenter> {

        void showSharePop();

        void shareArticle(@Nullable String articleUrl, @Nullable String shareTitle, @Nullable String shareContent,
                          @NonNull String thumbUrl, int platform);

        void showLikedButton(boolean liked);

    }

    interface Presenter extends BridgePresenter {

        void clickShare();

        /**
         * The presenter treats this position as the share platform and passes it on to
         * shareArticle.
         */
        void clickPopupItem(int position);

        void addCollect();

        void cancelCollect();

        void clickQuate();

        void clickAsk();
    }
}
