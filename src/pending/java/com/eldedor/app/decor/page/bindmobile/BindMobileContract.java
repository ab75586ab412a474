/*
 * Pairs the mobile-binding screen with its logic: the fragment implements View and forwards input
 * to Presenter, which validates, calls services and drives the view back through these callbacks.
 */
package com.eldedor.app.decor.page.bindmobile;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface BindMobileContract {
    interface View extends BaseView<Presenter> {
        @Override
        void close();

        Activity getActivity();

        void startCountTimerTimer();
    }

    interface Presenter extends BasePresenterInterface {

        void sendVerifyCodeByMobile(String mobile);

        void bindMobile(String phoneNumber, String code);

        void clickCountDown(String phoneNumber);
    }
}
