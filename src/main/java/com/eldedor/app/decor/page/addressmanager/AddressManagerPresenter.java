/*
 * Loads the user's addresses from the profile service and keeps the latest list in mAddressList,
 * which every position-based action indexes into. start clears the service's stored addresses,
 * shows a loader and fetches the list; delete and set-default each send the chosen address id and
 * replace mAddressList with the list the server returns. Callbacks return early once the view is
 * inactive, except onAuthFailed, which always calls gotoLogin. mFinishAfterSelect decides whether
 * a row tap hands the address back to the caller.
 */
package com.eldedor.app.decor.page.addressmanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.AddressBean;

import java.util.List;

class AddressManagerPresenter extends BasePresenter implements AddressManagerContract.Presenter {

    /**
     * Assigned only in success callbacks, so it is null until the first successful load.
     */
    private List<AddressBean> mAddressList;
    private final AddressManagerContract.View mView;
    private final ProfileInterface mProfileInterface;
    /**
     * Set from the activity's CHOOSE_FOR_ORDER extra; false makes row taps do nothing.
     */
    private final boolean mFinishAfterSelect;

    AddressManagerPresenter(@NonNull AddressManagerContract.View view, boolean finishAfterSelect) {
        mView = view;
        mProfileInterface = ModelFactory.getProfileService();
        mFinishAfterSelect = finishAfterSelect;
    }

    @Override
    public void start(boolean isViewCreated) {
        mProfileInterface.cleanAddressStorage();
        mView.showLoadingIndicator("加载中...");
        mProfileInterface.getAddressList(new ProfileInterface.GetAddressListCallBack() {
            @Override
            public void onSuccess(@Nullable List<AddressBean> addressBeanList) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mAddressList = addressBeanList;
                mView.render(mAddressList);
                mView.showAddress(true);
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(msg);
                // A failed load shows the server message and the no-address layout; mAddressList
                // keeps its previous value.
                mView.showAddress(false);
            }

            @Override
            public void onListEmpty() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showAddress(false);
            }

            @Override
            public void onAuthFailed() {
                // No noActive check here, so the login page is opened even if the view is
                // inactive.
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void selectAddressRow(int position) {
        // Only the upper bound is checked; a position at or past the list's size is ignored.
        if (position >= mAddressList.size()) {
            return;
        }
        if (mFinishAfterSelect) {
            // The String id is parsed to int, so "42" becomes 42; an id that is not a number
            // throws NumberFormatException.
            mView.selectAddress(Integer.valueOf(mAddressList.get(position).getId()));
        }
    }

    @Override
    public void clickGoBack() {
        // 0 tells the view nothing was chosen, so it finishes without setting a result.
        mView.selectAddress(0);
    }

    @Override
    public void deleteAddress(int position) {
        // The id is read when OK is tapped, from whatever list is current then.
        String addressId = mAddressList.get(position).getId();
        mView.showLoadingIndicator("删除中...");
        mProfileInterface.deleteAddressList(addressId, new ProfileInterface.DeleteAddressListCallBack() {
            @Override
            public void onSuccess(@Nullable List<AddressBean> addressBeanList) {
                if (mView.noActive()) {
                    return;
                }
                mAddressList = addressBeanList;
                mView.render(mAddressList);
                mView.showAddress(true);
                mView.hideLoadingIndicator();
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(msg);
                mView.hideLoadingIndicator();
            }

            @Override
            public void onListEmpty() {
                if (mView.noActive()) {
                    return;
                }
                // Deleting the last address switches to the no-address layout; mAddressList is
                // left unchanged here.
                mView.showAddress(false);
                mView.hideLoadingIndicator();
            }

            @Override
            public void onAuthFailed() {
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void clickDelete(int position) {
        mView.popDeleteWindow(position);
    }


    @Override
    public void setAddressDefault(int position) {
        // The updated list from the server is stored in mAddressList and rendered.
        String addressId = mAddressList.get(position).getId();
        mView.showLoadingIndicator("设置中...");
        mProfileInterface.setDefaultAddress(addressId, new ProfileInterface.SetDefaultAddressCallBack() {
            @Override
            public void onSuccess(@Nullable List<AddressBean> addressBeanList) {
                if (mView.noActive()) {
                    return;
                }
                mAddressList = addressBeanList;
                mView.render(mAddressList);
                mView.hideLoadingIndicator();
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(msg);
                mView.hideLoadingIndicator();
            }

            @Override
            public void onAuthFailed() {
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void clickEditAddress(int position) {
        String id = mAddressList.get(position).getId();
        // Passes the address id in the route so the edit page opens that address; adding omits it.
        mView.jumpTo("native://EditAddress?id=" + id);
    }

    @Override
    public void cleanAddress() {
        // Called from the fragment's onDestroy, matching the clear at the start of each load.
        mProfileInterface.cleanAddressStorage();
    }

}
