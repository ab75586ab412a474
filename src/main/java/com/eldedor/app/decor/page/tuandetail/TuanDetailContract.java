/*
 * Pairs the group-buy web page's view and presenter: the view receives share data, closes the page
 * and scrolls to the top, while the presenter reacts to the user's taps.
 */
package com.eldedor.app.decor.page.tuandetail;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

public interface TuanDetailContract {

    interface View extends BridgeView<Presenter> {

        /**
         * type is the share-popup item id, which the presenter passes through unchanged.
         */
        void shareTuan(@NonNull TuanShareBean.ShareTuan tuan, int type);

        void goBack();

        void gotoTop();
    }


    interface Presenter extends BridgePresenter {

        void showTuanShare(int type);

        void clickGoBack();

        void clickConsultation();

        void clickTicket();
    }
}
