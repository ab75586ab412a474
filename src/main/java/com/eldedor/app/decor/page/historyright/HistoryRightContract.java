/*
 * Pairs the view and presenter of the history-rights page: the presenter hands loaded records to
 * render, and the view routes link taps back through goToWeb.
 */
package com.eldedor.app.decor.page.historyright;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.profile.bean.HistoryRightsBean;

import java.util.List;

interface HistoryRightContract {

    interface View extends BaseView<Presenter> {

        /**
         * async callback
         *
         *  @param list end datas from api
         */
        void render(@NonNull List<HistoryRightsBean> list);

        @Override
        void showMessage(String message);
    }

    interface Presenter extends BasePresenterInterface {

        void goToWeb(@NonNull String url, String title);

    }


}
