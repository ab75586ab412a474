/*
 * Pairs the schedule category list screen with its presenter: the presenter pushes loaded data out
 * through View, and the fragment forwards taps, long taps and dialog confirmation through
 * Presenter.
 */
package com.eldedor.app.decor.page.schedulecategorylist;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.List;

interface ScheduleCategoryListContract {
    interface View extends BaseView<Presenter> {
        void showScheduleList(@NonNull List<ScheduleCategoryListPresenter.AdapterSectionItem> list);

        /**
         * Receives an index into the list most recently passed to showScheduleList, so it must be
         * called after that list is shown.
         */
        void initSelect(int select);

        void showTopView(String url, int progress);

        void showPopWindow();
    }

    interface Presenter extends BasePresenterInterface {
        void clickMemo();

        void clickFAQ();

        void clickRow(int position);

        void clickPopOk();

        void itemLongClick(@NonNull String itemId);
    }
}
