/*
 * Pairs the apply screen's view and presenter. The presenter chooses which of three setup calls
 * the view shows, sends back the chosen city through showCity, and receives the form map on
 * submit.
 */
package com.eldedor.app.decor.page.freedesignapply;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.decor.bean.RegionBean;

import java.util.Map;

class FreeDesignApplyContract {

    interface View extends BaseView<Presenter> {

        void showView(@NonNull String title, @NonNull String apply);

        //装修选择
        void showDecorSelectView(@NonNull String title, @NonNull String apply);

        void showDefaultPhoneNum(String phone);

        void showBrushWall(@NonNull String title, @NonNull String apply);

        void showCity(@NonNull String city);
    }

    interface Presenter extends BasePresenterInterface {


        void onOptionSelect(@NonNull RegionBean item);

        /**
         * The map arrives holding the fragment's fields, and the presenter adds region and type
         * keys before sending it.
         */
        void clickBtnApply(@NonNull Map<String, String> params);
    }
}
