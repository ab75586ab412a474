/*
 * Declares the pairing between the wallpaper calculator's presenter and view: the view forwards
 * toolbar clicks to calculate or clickBack, and the presenter answers through render,
 * hideKeyboard, showResult and goBack.
 */
package com.eldedor.app.decor.page.calculator.wallpaper;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface WallPaperContract {
    interface Presenter extends BasePresenterInterface {
        void calculate(float length, float width, float height, float style);

        void clickBack();
    }

    interface View extends BaseView<Presenter> {
        @Override
        void goBack();

        void render();

        void hideKeyboard();

        void showResult(@NonNull String result);
    }
}
