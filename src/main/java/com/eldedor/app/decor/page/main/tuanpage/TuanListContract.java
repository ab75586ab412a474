/*
 * Contract for the group-buy tab's web page. The presenter handles consultation, share-popup taps
 * and refresh, and the view shares a ShareTuan at a popup position or reloads a URL.
 */
package com.eldedor.app.decor.page.main.tuanpage;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

public interface TuanListContract {
    interface View extends BridgeView<Presenter> {
        void shareTuan(@NonNull TuanShareBean.ShareTuan shareTuan, int position);

        void webRefresh(@NonNull String url);

    }

    interface Presenter extends BridgePresenter {

        void clickConsultation();

        void clickPopupItem(int position);

        void refreshWeb();
    }
}
