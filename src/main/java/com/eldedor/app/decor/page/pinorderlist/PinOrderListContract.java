/*
 * Declares the view and presenter sides of the order list screen. The view renders orders,
 * loading, the empty state, messages and share windows. The presenter receives the user's clicks
 * on orders, instalments, buttons and share targets. PinOrderListActivity pairs each fragment with
 * a presenter by calling setPresenter.
 */
package com.eldedor.app.decor.page.pinorderlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.PinOrderBean;
import com.eldedor.app.model.pin.bean.PinOrderShareBean;

import java.util.List;

interface PinOrderListContract {

    /**
     * Extends BaseView with Presenter as its type argument, which ties each view to this
     * contract's presenter type.
     */
    interface View extends BaseView<Presenter> {

        //刷新订单列表
        void render();

        //显示订单列表
        void showOrderList(@NonNull List<PinOrderBean> result);

        void showLoadingIndicator(@NonNull String msg);

        void hideLoadingIndicator();

        void showEmpty();

        void hideEmpty();

        void showMessage(@Nullable String msg);

        /**
         * 显示分享资料
         */
        void showShareWindow();

        /**
         * 隐藏分享资料
         */
        void hideShareWindow();

        void shareGroup(int shareType, String title, String desc, String thumbImageURL);
    }

    interface Presenter extends BasePresenterInterface {

        /**
         * clickOrder takes only an order uuid string, while clickOrderItem receives the whole
         * order bean.
         */
        void clickOrder(String orderUuid);

        void clickInstallment(String orderId);

        void clickShare(PinOrderShareBean pinOrderShareBean);

        void buttonClick(int position);

        void shareClick(int shareType);

        void clickCommon(String info, String key);

        void clickOrderItem(PinOrderBean order);
    }
}
