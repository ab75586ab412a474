/*
 * Pairs the tile calculator's presenter with its view: the view forwards taps and typed sizes to
 * the presenter, and the presenter answers only through the view calls declared below.
 */
package com.eldedor.app.decor.page.calculator.floortile;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

/**
 * 地砖
 */

interface FloorTileContract {
    interface Presenter extends BasePresenterInterface {
        //计算
        void calculate(float roomArea, float tileLength, float tileWidth);

        //点击返回
        void clickBack();

        //显示地砖样式选择
        void clickWallStyle();
    }

    /**
     * The presenter calls render to fill in the default preset and calls showResult with the
     * finished tile count already formatted as text.
     */
    interface View extends BaseView<Presenter> {
        //刷新
        void render();

        //隐藏键盘
        void hideKeyboard();

        //返回
        void goBack();

        //显示结果
        void showResult(@NonNull String result);

        //地砖样式
        void showWallStylePicker();

    }
}
