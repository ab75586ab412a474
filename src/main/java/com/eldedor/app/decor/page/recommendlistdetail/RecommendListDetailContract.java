/*
 * Pairs the view and presenter of the recommended list detail page. The presenter decides when to
 * show the share popup, the like state and the share action, and it handles collecting; the view
 * only displays what it is told.
 */
package com.eldedor.app.decor.page.recommendlistdetail;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;
import com.eldedor.app.model.collection.bean.ShareRecommendBean;

public interface RecommendListDetailContract {
    interface View extends BridgeView<Presenter> {

        void showSharePopup();

        void showLikeButtonLiked(boolean liked);

        /**
         * id is the popup item the user picked, passed through from clickPopupItem.
         */
        void shareRecommendDetail(@NonNull ShareRecommendBean shareRecommendBean, int id);

        void render(@NonNull String url);
    }

    interface Presenter extends BridgePresenter {

        void shareRecommendList();

        void clickPopupItem(int id);

        void addCollectQingDan();

        void cancelCollectQingDan();
    }
}
