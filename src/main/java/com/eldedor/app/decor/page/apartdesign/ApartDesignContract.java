package com.eldedor.app.decor.page.apartdesign;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.ju.bean.UnitDesignBean;

import java.util.List;

/**
 * Apart design contract
 *
 */
interface ApartDesignContract {
    /**
     * Presenter side of the apartment design page: city choice and submitting the phone number.
     */
    interface Presenter extends BasePresenterInterface {

        void onOptionSelect(@NonNull RegionBean regionBean);

        /**
         * Expects the phone text already trimmed; the region ids come from the last onOptionSelect
         * call.
         */
        void getDesign(@NonNull String mobile);
    }

    interface View extends BaseView<Presenter> {
        /**
         * Called once with the loaded data; the fragment starts its one-shot auto-scroll timer
         * here.
         */
        void render(int peopleNum, @NonNull List<UnitDesignBean.ListBean> list);

        void showPhone(@NonNull String mobile);

        void showCity(@NonNull String regionName);
    }
}
