/*
 * Declares the pairing between the wall-tile presenter and view: the view forwards the calculate,
 * tile-size picker and back clicks, and the presenter answers through render, hideKeyboard,
 * showResult, showWallStylePicker and goBack.
 */
package com.eldedor.app.decor.page.calculator.walltile;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface WallTileContract {
    interface Presenter extends BasePresenterInterface {
        void calculate(float roomLength, float roomWidth, float roomHeight, float tileLength, float tileWidth);
        void clickWallStyle();
        void clickBack();
    }
    interface View extends BaseView<Presenter> {
        void render();
        void hideKeyboard();
        void showResult(@NonNull String result);
        void showWallStylePicker();
        @Override
        void goBack();
    }
}
