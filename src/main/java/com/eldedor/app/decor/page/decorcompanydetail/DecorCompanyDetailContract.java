/*
 * Pairs the view and presenter roles for the company detail screen. The presenter loads the detail
 * and reacts to the top-right button and to share popup choices. The view receives the loaded bean
 * through showCompanyDetail.
 */
package com.eldedor.app.decor.page.decorcompanydetail;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

interface DecorCompanyDetailContract {
    interface View extends BaseView<Presenter> {
        /**
         * 显示公司详情
         *
         * @param companyDetailBean .
         */
        void showCompanyDetail(@NonNull CompanyDetailBean companyDetailBean);


    }

    /**
     * Both actions depend on detail data the presenter holds.
     */
    interface Presenter extends BasePresenterInterface {


        /**
         * 点击右上按钮
         */
        void onRightImgClick();

        /**
         * popup
         *
         * @param activity the activity
         * @param position the sharePopUpWindow position
         */
        void onPopupClick(@NonNull Activity activity, int position);
    }
}
