package com.eldedor.app.decor.page.apartdesign;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.bean.UnitDesignBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.List;

/**
 * Apart design presenter
 *
 */
class ApartDesignPresenter extends BasePresenter implements ApartDesignContract.Presenter {
    private final ApartDesignContract.View mView;
    private final JuInterface mJuInterface;
    private final ProfileInterface mProfileInterface;

    /**
     * Both ids stay 0 until onOptionSelect runs. If no city was chosen, getDesign sends "0".
     */
    private int mCityId;
    private int mProvinceId;

    ApartDesignPresenter(ApartDesignContract.View view) {
        mView = view;
        mJuInterface = ModelFactory.getJuService();
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean firstLoad) {
        // Only the first load fetches data and prefills the phone, so restarting the page does not
        // refetch.
        if (firstLoad) {
            mView.showLoadingIndicator("加载中...");
            mJuInterface.getUnitDesign(new JuInterface.GetUnitDesignCallback() {
                @Override
                public void onSuccess(int peopleNum, @NonNull List<UnitDesignBean.ListBean> list) {
                    // The callback can arrive after the view is gone. Touching it then would act
                    // on a detached fragment.
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.render(peopleNum, list);
                }

                @Override
                public void onFailed(int errorCode, @NonNull String errorMessage) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showMessage(errorMessage);
                }
            });

            // The phone is prefilled only for a logged-in user with a non-empty mobile.
            UserBean loginUserBean = mProfileInterface.getLoginUserBean();
            if (loginUserBean != null && Empty.isNotEmpty(loginUserBean.getMobile())) {
                mView.showPhone(loginUserBean.getMobile());
            }
        }
    }

    @Override
    public void onOptionSelect(@NonNull RegionBean regionBean) {
        mView.showCity(regionBean.getChineseName());
        mCityId = regionBean.getRegionId();
        // The selected city's parent id is used as the province id.
        mProvinceId = regionBean.getParentId();
    }

    @Override
    public void getDesign(@NonNull String mobile) {
        // Ids go out as decimal strings. For example, a city id of 12 becomes "12".
        mJuInterface.getDesign(mobile,
                mProvinceId + "",
                mCityId + "",
                null, null, null, null, "300301", "89", null, null,
                new JuInterface.GetDesignCallBack() {
                    @Override
                    public void onSuccess(String phone) {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        // An empty returned phone leads to from=0. Otherwise from=1, and the phone
                        // is appended as is.
                        if (Empty.isEmpty(phone)) {
                            mView.jumpTo("native://FromSuccess?from=0");
                        } else {
                            mView.jumpTo("native://FromSuccess?from=1&phone=" + phone);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, @NonNull String errorMessage) {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.showMessage(errorMessage);
                        mView.hideLoadingIndicator();
                    }
                });
    }
}
