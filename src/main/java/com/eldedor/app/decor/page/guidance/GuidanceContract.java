/*
 * Defines how the guidance screen's presenter tells the view to render and receives
 * page-selection, login, register and skip events from it.
 */
package com.eldedor.app.decor.page.guidance;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface GuidanceContract {

    interface View extends BaseView<Presenter> {
        void render();

        Activity getActivity();
    }

    interface Presenter extends BasePresenterInterface {
        void clickLogin();

        void clickRegister();

        void clickSkip();

        void onPageSelected(int position);
    }
}
