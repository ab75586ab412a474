/*
 * Declares the two interfaces the calculator home screen uses. The presenter receives one call per
 * tapped entry or back press, and answers by telling the view to render, go back or open an
 * address.
 */
package com.eldedor.app.decor.page.calculator.home;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface CalculatorContract {
    interface View extends BaseView<Presenter> {
        void render();

        void goBack();

        void jumpTo(@NonNull String url);
    }

    interface Presenter extends BasePresenterInterface {

        void clickBack();

        void clickCalculatorWallTile();

        void clickCalculatorFloorTile();

        void clickCalculatorWallpaper();

        void clickCalculatorPaint();

        void clickCalculatorFloorWood();

        void clickCalculatorCurtain();

        void clickLoan();
    }
}
