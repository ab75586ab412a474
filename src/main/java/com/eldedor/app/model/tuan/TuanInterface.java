/*
 * Defines the group-buy order operations and their result callbacks: the share text for the
 * selected city, the caller's order list, and one order's detail. Each operation reports through
 * its own callback interface. Only the order-list callback extends AuthCallback, so it is the only
 * one that can report an auth failure.
 */
package com.eldedor.app.model.tuan;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.tuan.bean.OrderQueyBean;
import com.eldedor.app.model.tuan.bean.TuanDetailBean;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

import java.util.List;

public interface TuanInterface extends BaseInterface {

    /**
     * 获取拼单文案接口
     */
    interface GetTuanShareCallBack {

        void onSuccess(@NonNull TuanShareBean data);

        void onFailed(int code, @NonNull String msg);
    }

    void getTuanShare(@NonNull GetTuanShareCallBack callBack);


    /**
     * 获取拼单列表接口
     */
    interface GetOrderCallBack extends AuthCallback {

        /**
         * allOrders is the full server list; the other two lists hold only the orders whose
         * ostatus is 1 or 0, so an order with any other status appears only in allOrders.
         */
        void onSuccess(List<OrderQueyBean> allOrders, List<OrderQueyBean> ostatus1Orders, List<OrderQueyBean> ostatus0Orders);

        void onFailed(int code, @NonNull String msg);
    }


    void getOrder(GetOrderCallBack callBack);


    /**
     * 获取拼单详情接口
     */
    interface GetOrderDetailCallBack {

        void onSuccess(@NonNull TuanDetailBean data);

        void onFailed(int code, @NonNull String msg);
    }

    void getOrderDetail(String orderId, GetOrderDetailCallBack callBack);
}
