/*
 * Carries a list of store addresses as a sticky EventBus payload, which the store address list
 * presenter stores and then removes from the bus.
 */
package com.eldedor.app.decor.page.storeaddresslist;

import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;

import java.util.List;

public class StoreAddressEvent {

    private final List<PinOrderDetailsBean.AddressBean> mStoreAddressList;

    public StoreAddressEvent(List<PinOrderDetailsBean.AddressBean> storeAddressList) {
        mStoreAddressList = storeAddressList;
    }

    public List<PinOrderDetailsBean.AddressBean> getStoreAddressList() {
        return mStoreAddressList;
    }

}
