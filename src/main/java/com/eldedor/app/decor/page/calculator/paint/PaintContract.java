/*
 * Declares how the paint calculator's view and presenter talk. The view passes the entered area to
 * calculate, and the presenter replies by hiding the keyboard, showing a message or showing two
 * counts.
 */
package com.eldedor.app.decor.page.calculator.paint;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface PaintContract {

    interface View extends BaseView<Presenter> {

        void render();

        void goBack();

        void hideKeyboard();

        void showResult(@NonNull String inner, @NonNull String outer);
    }

    interface Presenter extends BasePresenterInterface {

        void clickBack();

        void calculate(float mArea);
    }
}
