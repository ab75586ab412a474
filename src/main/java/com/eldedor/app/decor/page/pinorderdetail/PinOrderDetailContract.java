/*
 * Defines the two sides of the pin order detail page. The presenter receives back, button, apply,
 * pay and shop-address clicks, plus a layout flag for install state. The view renders a
 * PinOrderBean with three lists of PinOrderDetailPresenter.RowItem. It also toggles the bottom
 * bar, smooth bar, install button and unfinished-apply text.
 */
package com.eldedor.app.decor.page.pinorderdetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.PinOrderBean;

import java.util.ArrayList;

/**
 * Package-private, so only classes in this page's package can implement or reference the contract.
 */
interface PinOrderDetailContract {

    interface Presenter extends BasePresenterInterface {


        void backClick();

        void setLayoutParams(boolean isInstallOK);

        void buttonClick(int type);

        void clickApply();

        void payClick();

        void shopAddressClick();
    }

    interface View extends BaseView<Presenter> {

        /**
         * The row lists use a type nested in the presenter, so this contract depends on
         * PinOrderDetailPresenter. The boolean flag is passed along with the order.
         */
        void render(@NonNull PinOrderBean data, boolean isUnfinishedNull, @NonNull ArrayList<PinOrderDetailPresenter.RowItem> baseRows, @NonNull ArrayList<PinOrderDetailPresenter.RowItem> subscribeRows, @NonNull ArrayList<PinOrderDetailPresenter.RowItem> afterPayRows);


        /**
         * goBack and showMessage override BaseView methods, fixing them as part of this page's
         * view contract.
         */
        @Override
        void goBack();

        void showSmoothBar(int height);

        @Override
        void showMessage(@Nullable String message);

        void showUnfinishedApply(String text);

        void showBottomBar();

        void hideBottomBar();

        void showInstallButton(String buttonText);

    }

}
