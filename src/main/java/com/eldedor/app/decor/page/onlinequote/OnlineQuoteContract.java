/*
 * Declares the online quote view and presenter pair. The presenter sends the view the city picker
 * entries, a default city and phone number, and an applicant count. The view sends back city
 * picks, share popup item ids and a quote request made of area, phone and layout strings.
 */
package com.eldedor.app.decor.page.onlinequote;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.decor.bean.BranchBean;

import java.util.List;

interface OnlineQuoteContract {
    interface View extends BaseView<Presenter> {
        void setUpCityPickerData(List<BranchBean> data);

        void showCityString(String city);

        void showApplyPeopleCount(String count);

        /**
         * pos is the picker index to preselect so that it matches the city name shown.
         */
        void setDefaultCity(String city, int pos);

        void showDefaultPhoneNum(String phoneNum);

        Activity getActivity();
    }

    interface Presenter extends BasePresenterInterface {
        void selectCity(int position);

        void clickPopupItem(int position);

        void accessQuote(String area, String phone, String layout);
    }
}
