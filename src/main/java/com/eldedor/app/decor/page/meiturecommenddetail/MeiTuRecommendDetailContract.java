/*
 * Pairs the recommendation detail presenter, which handles share clicks and popup picks, with a
 * view that opens the share popup and shares a URL at the picked popup index.
 */
package com.eldedor.app.decor.page.meiturecommenddetail;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;

public interface MeiTuRecommendDetailContract {

    interface Presenter extends BridgePresenter {

        void clickShare();

        void clickPopupItem(int orientation);
    }

    interface View extends BridgeView<Presenter> {

        void showSharePop();

        void shareRecommend(@NonNull String shareUrl, int orientation);
    }
}
