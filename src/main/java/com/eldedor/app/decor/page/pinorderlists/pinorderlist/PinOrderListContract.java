/*
 * Pairs a presenter and a view for the pin order list. The presenter receives visibility, refresh,
 * paging and click events, with rows identified by list position. The view renders a first page,
 * appends later pages, replaces a single row after an order changes and shows the empty state.
 */
package com.eldedor.app.decor.page.pinorderlists.pinorderlist;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.PinOrder;

import java.util.List;

public interface PinOrderListContract {

    /**
     * Implemented by PinOrderListPresenter; its position arguments are adapter positions passed
     * through by the fragment.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 用户拼装可见
         */
        void onUserVisible();

        /**
         * Restarts paging so the next result replaces the whole list instead of being appended.
         */
        void refreshOrderList();

        /**
         * 请求拼装列表数据
         */
        void fetchPinOrderListData();

        /**
         * 点击拼团订单
         *
         * @param position 订单位置
         */
        void clickPinOrder(int position);

        /**
         * 点击支付定金
         *
         * @param position 订单位置
         */
        void clickPayOrder(int position, @NonNull PinOrder.PinOrderButton btn);

        /**
         * 点击核销查看
         *
         * @param position 订单位置
         */
        void clickOrderCoupon(int position, @NonNull PinOrder.PinOrderButton btn);

        /**
         * 取消拼装订单
         *
         * @param position 订单位置
         * @param btn      取消按钮
         */
        void clickCancelOrder(int position, @NonNull PinOrder.PinOrderButton btn);

        /**
         * 查看物流信息
         *
         * @param position 订单位置
         */
        void clickSeeDelivery(int position);
    }

    /**
     * Implemented by the fragment. The loading indicator, messages, navigation and the noActive
     * check that the presenter calls come from BaseView.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 初始化视图
         */
        void render();

        /**
         * 展示拼团列表
         *
         * @param orderList  初始化数据
         * @param hasNextPage 是否有下一页
         */
        void showPinOrderList(List<PinOrder> orderList, boolean hasNextPage);

        /**
         * 更多拼装列表
         */
        void showMorePinOrderList(List<PinOrder> orderList);

        /**
         * 拼装列表刷新结束
         */
        void fetchOrderListEnded();

        /**
         * 更新指定位置的订单数据
         */
        void updateOrderState(int pos, PinOrder order);

        /**
         * 无数据展示
         */
        void showNoPinOrder();
    }

}
