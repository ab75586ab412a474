/*
 * Defines the two roles of the address edit screen. The presenter loads an address, records the
 * picked region and submits the form. The view fills the form, either from a loaded address or
 * empty.
 */
package com.eldedor.app.decor.page.addressedit;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.profile.bean.AddressBean;

import java.util.Map;

interface AddressEditContract {
    interface View extends BaseView<Presenter> {

        void showEdit(@NonNull AddressBean addressBean);

        void showEmptyEdit(@NonNull String cityText);

        /**
         * The map is read by the keys "province", "city" and "county".
         */
        void showLocationAddress(@NonNull Map<String, RegionBean> locationRegions);
    }


    interface Presenter extends BasePresenterInterface {
        void submitAddress(@NonNull AddressBean addressBean);

        /**
         * Receives the three region names as separate strings, so the presenter can store each one
         * in its own field of the address.
         */
        void onCitySelect(String province, String city, String region);
    }

}
