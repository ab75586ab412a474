/*
 * Pairs the address manager's view and presenter: the fragment implements View and forwards every
 * tap to Presenter, which loads and edits the list and calls back into View to render rows, switch
 * between list and empty layouts, confirm deletes and finish with a chosen id.
 */
package com.eldedor.app.decor.page.addressmanager;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.profile.bean.AddressBean;

import java.util.List;

interface AddressManagerContract {

    interface View extends BaseView<Presenter> {
        void render(@NonNull List<AddressBean> addressList);

        void popDeleteWindow(int position);

        void showAddress(boolean isShow);

        /**
         * An id of 0 means nothing was chosen; the fragment then finishes without a result.
         */
        void selectAddress(int addressId);

        void goBack();
    }

    interface Presenter extends BasePresenterInterface {
        void selectAddressRow(int position);

        void clickGoBack();

        void deleteAddress(int position);

        void clickDelete(int position);

        void setAddressDefault(int position);

        void clickEditAddress(int position);

        void cleanAddress();
    }
}
