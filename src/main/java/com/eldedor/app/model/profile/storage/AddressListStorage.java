/*
 * Holds an address list in memory for callers to set and read back; the constructor ignores its
 * Context, and the list is null until it is set.
 */
package com.eldedor.app.model.profile.storage;

import android.content.Context;

import com.eldedor.app.model.profile.bean.AddressBean;

import java.util.List;

public class AddressListStorage {
    private List<AddressBean> mAddressList;

    public AddressListStorage(Context context) {
    }

    public List<AddressBean> getAddressList() {
        return mAddressList;
    }

    public void setAddressList(List<AddressBean> addressList) {
        mAddressList = addressList;
    }
}
