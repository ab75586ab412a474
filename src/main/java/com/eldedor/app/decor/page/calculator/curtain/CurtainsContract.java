/*
 * Declares how the curtain calculator view and presenter talk to each other: the view forwards
 * back and calculate events, and the presenter answers through the view methods.
 */
package com.eldedor.app.decor.page.calculator.curtain;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface CurtainsContract {
    interface Presenter extends BasePresenterInterface {
        void clickBack();

        /**
         * The style value is the fullness multiple that the fabric width is divided by.
         */
        void calculate(float length, float width, float style);
    }

    interface View extends BaseView<Presenter> {
        void render();

        void goBack();

        void hideKeyboard();

        void showResult(@NonNull String result);
    }
}
