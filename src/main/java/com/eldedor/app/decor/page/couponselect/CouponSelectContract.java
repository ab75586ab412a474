/*
 * Declares the view and presenter roles for picking an order coupon: the presenter loads and
 * toggles coupons, and the view renders them or returns the chosen id.
 */
package com.eldedor.app.decor.page.couponselect;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.PinOrderConfirmBean;

class CouponSelectContract {

    interface View extends BaseView<Presenter>{

        void render(PinOrderConfirmBean.OrderItemBean.CouponListBean couponListBean);

        /**
         * Gets the chosen coupon id, or 0 when the presenter has cleared the selection.
         */
        void goBack(int selectCouponId);

        void showEmpty();

        @Override
        void showMessage(String message);
    }

    interface Presenter extends BasePresenterInterface{

        void selectCoupon(int position);

        void backClick();
    }
}
