/*
 * Declares the view and presenter pair for the decoration fund page: the view either shows a
 * balance string with its record list, or shows the balance alone when there are no records.
 */
package com.eldedor.app.decor.page.mydecorfund;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.profile.bean.MyDecorFundBean;

import java.util.List;

interface MyDecorFundContract {

    interface View extends BaseView<Presenter> {
        void render(@NonNull String money, List<MyDecorFundBean.BonusLogBean> recordList);

        void showEmpty(@NonNull String money);
    }

    interface Presenter extends BasePresenterInterface {
    }
}
