/*
 * Contract between the real-case view and its presenter. The view renders a non-null case list or
 * the empty placeholder, and the presenter also handles a tap on one case.
 */
package com.eldedor.app.decor.page.decorcompanydetail.realcase;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

import java.util.List;

public class RealCaseContract {

    public interface View extends BaseView<Presenter>{

        void showRealCaseList(@NonNull List<CompanyDetailBean.RealcaseBean> realcaseBeanList);
        @Override
        void showEmptyView();
    }

    interface Presenter extends BasePresenterInterface {
        /**
         * Called by the view with the tapped row's bean; the presenter decides where to navigate.
         */
        void clickRealCaseItem(CompanyDetailBean.RealcaseBean bean);
    }

}
