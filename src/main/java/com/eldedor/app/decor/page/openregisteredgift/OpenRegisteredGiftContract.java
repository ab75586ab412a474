/*
 * Contract between the registered-gift screen and its presenter: the view exposes its host
 * activity and an error display, and the presenter handles the claim-gift tap.
 */
package com.eldedor.app.decor.page.openregisteredgift;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface OpenRegisteredGiftContract {
    interface View extends BaseView<Presenter> {
        Activity getActivity();

        void showError(@NonNull String toastStr);
    }

    interface Presenter extends BasePresenterInterface {

        void clickGetGift();
    }
}
