/*
 * Pairs the list screen's view and presenter: the presenter fetches pages of companies, loads the
 * next page or refreshes from page one, and the view renders the full list, ends the refresh and
 * load-more indicators, or marks that no pages remain.
 */
package com.eldedor.app.decor.page.decorcompanylist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.ju.bean.DecorCompanyBean;

import java.util.List;

interface DecorCompanyListContract {
    interface View extends BaseView<Presenter>{

        void render(@NonNull List<DecorCompanyBean> companyBeanList);

        void loadCompleted();

        void showNoMoreDate();
    }
    interface Presenter extends BasePresenterInterface {
        void getCompanyDate(int currentPage);

        void loadMoreDate();

        void onRefresh();
    }
}
