/*
 * Defines the view and presenter pair behind one coupon tab. The presenter drives the View methods
 * to set up the list, add the redeem header, supply coupon data and confirm a redemption. The
 * fragment forwards visibility changes and user clicks to the Presenter methods.
 */
package com.eldedor.app.decor.page.couponlist;

import android.app.Activity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.couponlist.bean.CouponBean;

import java.util.List;

interface CouponListContract {

    /**
     * The activity builds its tab list from these constants in declaration order, matching its
     * title array.
     */
    enum CouponType {
        UNUSED, USED, EXPIRED
    }

    interface View extends BaseView<Presenter> {

        void render(CouponType type, @LayoutRes int layout);

        void renderUnusedCoupon(CouponType type, @LayoutRes int layout);

        void showCoupons(@NonNull List<CouponBean> couponBeans, @LayoutRes int layout);

        void showRedeemSuccess();

        Activity getActivity();
    }

    interface Presenter extends BasePresenterInterface {

        void requestCouponList();

        void onUserVisible(boolean isVisibleToUser);

        void clickCoupon(int position);

        void clickInviteFriends();

        void clickRedeemCoupon(String couponCode);

        void clickGoShopping();
    }
}
