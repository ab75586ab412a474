/*
 * Contract between the payment result screen and its presenter. The presenter receives every user
 * action, from repay and order viewing to recommendation taps, coupon popups and back presses. The
 * view offers one method for each result state, auth dialog, recommendation list, ad and
 * coupon-sharing display.
 */
package com.eldedor.app.decor.page.payresult;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.PinWareBean;

import java.util.List;

interface PayResultContract {
    interface Presenter extends BasePresenterInterface {
        void adClick();

        void rePayClick();

        void gotoGradAuthClick();

        void gotoFetchAuthClick();

        void viewOrderClick();

        void goOnShoppingClick();

        /**
         * position is the tapped item's index in the list last passed to showRecommend.
         */
        void recommendWareClick(int position);

        void backClick();

        void clickGetCouponSuccessPopup();

        /**
         * shareType identifies the target picked in the share popup.
         */
        void clickShareCouponPopup(int shareType);
        void clickShareLayer();
    }

    interface View extends BaseView<Presenter> {

        void showRecommend(List<PinWareBean> wareList);

        void showAlreadyGradingAuthDialog(String textDes);

        void showNoGradingAuthDialog(String textDes);

        void showGradingPaySuccess(String textDes);

        void showGradAblePaySuccess(String textDes);

        void showGradDisablePaySuccess();

        void showApplyAuthSuccess(String desc);

        void showPayFailed();

        Activity getActivity();

        void showAd(String adUrl);

        /**
         * The share coupon layer is a floating button, separate from the share coupon dialog shown
         * by showShareCouponDialog.
         */
        void showShareCouponLayer();

        void hideShareCouponLayer();

        void showShareCouponDialog(@NonNull String imgeUrl);

        void hideShareCouponPopup();

        void showGetCouponSuccessPopup(@NonNull String adImageUrl);

        void showEnableNotificationDialog();
    }
}
