/*
 * Holds the logic of the address edit screen. start loads an existing address when the id is not
 * 0, and otherwise shows an empty form. The three region fields are set from the loaded address or
 * from the picker and are copied into the submitted address. submitAddress then edits or adds the
 * address through the profile service. Before any callback touches the view, it checks that the
 * view is still active.
 */
package com.eldedor.app.decor.page.addressedit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.AddressBean;

import java.util.List;

class AddressEditPresenter extends BasePresenter implements AddressEditContract.Presenter {

    private final AddressEditContract.View mView;
    private final ProfileInterface mProfileInterface;
    /**
     * 0 means a new address is being added; any other value is the id to load and edit.
     */
    private int mAddressId;
    private String mProvince;
    private String mCity;
    private String mArea;
    /**
     * Stays null until a load succeeds, so comparisons before then treat the form as changed.
     */
    private AddressBean oldAddressBean;


    AddressEditPresenter(AddressEditFragment checkInFragment, int addressId) {
        this.mView = checkInFragment;
        this.mProfileInterface = ModelFactory.getProfileService();
        this.mAddressId = addressId;
    }


    @Override
    public void start(boolean isVisible) {
        // Loading runs only when the page becomes visible.
        if (isVisible) {
            if (mAddressId != 0) {
                mView.showLoadingIndicator("加载中...");
                mProfileInterface.getAddressById(mAddressId, new ProfileInterface.GetAddressBeanCallBack() {
                    @Override
                    public void onSuccess(AddressBean addressBean) {
                        // The view may have gone away while the request was pending, so it is
                        // checked before use.
                        if (mView.noActive()) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        oldAddressBean = addressBean;
                        mProvince = oldAddressBean.getProvince();
                        mCity = oldAddressBean.getCity();
                        mArea = oldAddressBean.getArea();
                        mView.showEdit(addressBean);
                    }

                    @Override
                    public void onFailed(int errorCode, @NonNull String errorMsg) {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        mView.showMessage(errorMsg);
                    }
                });
            } else {
                // A new address starts with empty region text.
                mView.showEmptyEdit("");
            }
        }
    }

    /**
     * Returns true only when a loaded address exists and all six fields are equal. For example, a
     * changed phone, or no loaded address at all, gives false, and the form is submitted.
     */
    private boolean compareAddress(AddressBean oldAddressBean, @NonNull AddressBean addressBean) {
        return oldAddressBean != null
                && oldAddressBean.getDetailAddress().equals(addressBean.getDetailAddress())
                && oldAddressBean.getPhone().equals(addressBean.getPhone())
                && oldAddressBean.getName().equals(addressBean.getName())
                && oldAddressBean.getProvince().equals(addressBean.getProvince())
                && oldAddressBean.getCity().equals(addressBean.getCity())
                && oldAddressBean.getArea().equals(addressBean.getArea());
    }

    @Override
    public void submitAddress(@NonNull AddressBean addressBean) {
        // The region is filled in before the comparison, so picking a different region counts as a
        // change.
        addressBean.setProvince(mProvince);
        addressBean.setCity(mCity);
        addressBean.setArea(mArea);
        if (mAddressId != 0) {
            mView.showLoadingIndicator("提交更改中...");
            // When nothing has changed, a message is shown and no request is sent.
            if (compareAddress(oldAddressBean, addressBean)) {
                mView.showMessage("您未作任何更改");
                mView.hideLoadingIndicator();
            } else {
                mProfileInterface.editAddress(mAddressId, addressBean, new ProfileInterface.EditAddressListCallBack() {
                    @Override
                    public void onSuccess(@Nullable List<AddressBean> addressBeans) {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        mView.showMessage("提交成功");
                        mView.goBack();
                    }

                    @Override
                    public void onFailed(int errorCode, @NonNull String errorMsg) {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        mView.showMessage(errorMsg);
                    }

                    @Override
                    public void onAuthFailed() {
                        if (mView.noActive()) {
                            return;
                        }
                        // If the session is no longer valid, the user is sent to the login screen.
                        mView.gotoLogin();
                    }
                });
            }
        } else {
            // A new address is added without any change check.
            mView.showLoadingIndicator("提交更改中...");
            mProfileInterface.addAddress(addressBean, new ProfileInterface.AddAddressListCallBack() {
                @Override
                public void onSuccess(@NonNull List<AddressBean> addressBeans) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showMessage("提交成功");
                    mView.goBack();
                }

                @Override
                public void onFailed(int errorCode, @NonNull String errorMsg) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.showMessage(errorMsg);
                    mView.hideLoadingIndicator();
                }

                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.gotoLogin();
                }
            });
        }
    }

    @Override
    public void onCitySelect(String province, String city, String area) {
        mProvince = province;
        mCity = city;
        mArea = area;
    }
}
