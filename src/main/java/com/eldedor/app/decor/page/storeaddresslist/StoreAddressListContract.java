/*
 * Pairs a store address view, which builds its widgets and then shows a list of addresses, with a
 * presenter that handles a tap on the item at a given position.
 */
package com.eldedor.app.decor.page.storeaddresslist;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;

import java.util.List;

public interface StoreAddressListContract {

    interface View extends BaseView<Presenter> {

        void render();

        void showAddressList(List<PinOrderDetailsBean.AddressBean> addressList);

    }

    interface Presenter extends BasePresenterInterface {

        void clickSeeMap(int position);
    }

}
