/*
 * Defines the order list's presenter and view contract and its three order categories. The
 * presenter adds nothing beyond the base start, while the view can show an empty state, an error
 * or a list.
 */
package com.eldedor.app.decor.page.tuanorderquery;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.tuan.bean.OrderQueyBean;

import java.util.List;

class TuanOrderQueryContract {

    interface Presenter extends BasePresenterInterface {

    }

    interface View extends BaseView<TuanOrderQueryContract.Presenter> {
        void showEmpty();

        void showError(@NonNull String msg);

        void render(@NonNull List<OrderQueyBean> queyBeanList, TuanOrderQueryContract.OrderType type);
    }

    enum OrderType {
        ALL, ORDERED, CHARGEBACK
    }

}
