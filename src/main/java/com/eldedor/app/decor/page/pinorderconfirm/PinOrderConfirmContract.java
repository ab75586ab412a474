/*
 * Defines the two sides of the order confirm screen. The presenter takes user actions such as
 * payment choice, address, coupon, points and back, plus the ids chosen on picker screens. The
 * view exposes matching show/hide and select/unselect calls for each block of the page, which the
 * presenter drives. The view is bound to this presenter type through BaseView.
 */
package com.eldedor.app.decor.page.pinorderconfirm;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.List;

interface PinOrderConfirmContract {

    interface Presenter extends BasePresenterInterface {

        void checkedLuckyMoney(boolean selectedLuckyCoupon); // 选中或取消是否使用开团红包

        void gradingNowClick(); // 点击立即分级按钮

        void gradingPayClick(); // 立即分级支付

        void wechatPayClick(); // 微信支付

        void alipayClick(); // 支付宝支付

        void addressClick(); // 点击地址

        void couponClick(); // 选择优惠券

        void redeemBpClick(); // 积分兑换点击

        void backClick(); // 点击返回按钮

        /**
         * The flag tells the presenter whether the payment went through.
         */
        void payClick(boolean paySucceed); // 支付

        /**
         * Called by the activity when a coupon picker returns RESULT_COUPON, with 0 if no id was
         * sent.
         */
        void setSelectedCouponId(int selectedId);

        /**
         * Called by the activity when an address picker returns RESULT_ADDRESS, with 0 if no id
         * was sent.
         */
        void setSelectAddress(int addressId);

        void checkRedeemBp(boolean checked);
    }

    interface View extends BaseView<Presenter> {

        void render();

        void showWareInfomation(String title, String currentPrice, String imageUrl,String param);

        void showWareNature(String nature);

        void showOrderConfirm();

        void hideOrderConfirm();

        void showActivityTags(List<String> labels);

        /**
         * All three values are declared non-null, so the presenter must supply strings even when
         * fields are blank.
         */
        void showAddress(@NonNull String consignee, @NonNull String phone, @NonNull String address);

        void showAddAddress();

        void hideAddAddress();

        void hideAddress();

        void showLuckyMoney(float luckyMoney, boolean selectable, boolean initUsable);

        void hideLuckyMoney();

        void showDeposit(String price);

        void hideDeposit();

        void showBpRedeem(boolean enableRedeem, boolean blockBpBack, String blockBpDisplay);

        void showCouponCount(int count);

        void hideCouponCount();

        void showCouponNextIcon();

        void hideCouponNextIcon();

        void showCouponSelectResult(String result);

        void hideCouponSelectResult();

        void showBalance(String balance);

        void hideBalance();

        void selectAlipay();

        void unSelectAlipay();

        void selectWechatPay();

        void unSelectWechatPay();

        void showTotalPay(String totalPay);

        void showPayBottomBar();

        void hidePayBottomBar();

        /**
         * The deal price is declared non-null and is passed already formatted as a string.
         */
        void showGradingPay(@NonNull String dealPrice);

        void hideGradingPay();

        void selectGradingPay();

        void unSelectGradingPay();

        void showGradingBottomBar();

        void hideGradingBottomBar();

        void showRedeemDialog(boolean cancelable, int bp, int redeem);

        /**
         * Gives the presenter the host Activity through the view.
         */
        Activity getActivity();

        void showConfirmGradingDialog();
    }
}
