/*
 * Defines the view and presenter roles of the pin order details screen: the presenter handles taps
 * on addresses, order and sub-order buttons, the intro and the ware entry, and the view shows
 * order details and the cancel alert.
 */
package com.eldedor.app.decor.page.pinorderdetails;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.decor.page.pinorderdetails.uimodel.SubOrderModel;
import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;

import java.util.List;

interface PinOrderDetailsContract {

    interface View extends BaseView<Presenter> {

        void showOrderDetails(@NonNull PinOrderDetailsBean orderDetailsBean,
                              List<SubOrderModel> subOrderModelList);
        void render();
        void showOrderCancelAlert(PinOrderDetailsBean.ButtonListBean button);
    }

    interface Presenter extends BasePresenterInterface {

        void clickSeeStoreAddress();
        void clickSeeAreaAddress();
        void clickOrderButton(PinOrderDetailsBean.ButtonListBean button);
        /**
         * Takes the same button type that showOrderCancelAlert receives, so a cancel can go from
         * clickOrderButton to the alert and back here.
         */
        void confirmCancelOrder(PinOrderDetailsBean.ButtonListBean button);
        void clickOrderIntro();
        void clickPinWare();
        /**
         * Sub-order buttons are identified by an int id, not by a button bean.
         */
        void clickSubOrderButton(int subOrderId);
    }
}
