/*
 * Pairs the personal-data view and presenter: the view reports stage picks, skip taps and login
 * taps to the presenter, which in turn drives the view's button visibility, login label and style
 * grid redraws.
 */
package com.eldedor.app.decor.page.personaldata;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.home.bean.StyleBean;

import java.util.List;

interface PersonalDataContract {
    interface View extends BaseView<Presenter> {

        void render(List<StyleBean> list);

        void changeView(int position);

        void showJumpView();

        void showLoginView();

        void hideJumpAndLoginView();

        void changeLoginText();
    }

    interface Presenter extends BasePresenterInterface {
        void onItemClick(int position);

        void checkStage(int index);

        void clickJumpOver();

        void clickLogin();
    }
}
