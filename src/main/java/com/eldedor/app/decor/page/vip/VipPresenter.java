/*
 * Loads the user's VIP status from the profile service and routes each callback outcome to a View
 * screen, a purchase jump or a message. A single mNeedRefresh flag guards loading. start always
 * calls loadDate, but a request goes out only when the flag is set. After the first load, only
 * goToOpenVip sets the flag again.
 */
package com.eldedor.app.decor.page.vip;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;

import java.util.List;

class VipPresenter extends BasePresenter implements VipContract.Presenter {

    private ProfileInterface mProfileService;

    private VipContract.View mView;

    /**
     * Starts true so that the first start loads.
     */
    private boolean mNeedRefresh = true;

    VipPresenter(VipContract.View view) {

        mView = view;
        mProfileService = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean isFirstStart) {
        loadDate();
    }

    public void loadDate() {
        // 仅在标记为需要刷新时才重新加载vip类型
        if (mNeedRefresh) {
            // Cleared before the request is issued. Further start calls, whether the request is
            // still running or finished, send nothing until goToOpenVip flags a reload.
            mNeedRefresh = false;
            mView.showLoadingIndicator("加载中...");
            mProfileService.getVipType(new ProfileInterface.GetVipTypeCallBack() {

                @Override
                public void branchNotOpenVip() {
                    mView.hideLoadingIndicator();
                    // The indicator is hidden first, and the view is touched further only if it is
                    // still active.
                    if (mView.noActive()) {
                        return;
                    }
                    mView.showEmpty();
                }

                @Override
                public void goToBuyVip(String wareId) {
                    mView.hideLoadingIndicator();
                    // No screen is built for this outcome: the user goes straight to the purchase
                    // page and this page is closed.
                    mView.jumpTo("native://PinWareDetail?ware_id=" + wareId);
                    mView.goBack();
                }

                @Override
                public void newVip(int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items) {
                    mView.hideLoadingIndicator();
                    if (mView.noActive()) {
                        return;
                    }
                    mView.showVipDetail(orderId, bannerUrl, items);
                }

                @Override
                public void oldToOpenVip(String wareId, @NonNull String buyBannerUrl) {
                    mView.hideLoadingIndicator();
                    if (mView.noActive()) {
                        return;
                    }
                    mView.showToOpenVip(wareId, buyBannerUrl);
                }

                @Override
                public void showOldVipRight(int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items) {
                    // From here on, the active check comes before hiding the indicator, so an
                    // inactive view is left untouched.
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    // The old-rights outcome and the new-and-old outcome both use the same
                    // combined screen.
                    mView.showNewAndOldVip(orderId, bannerUrl, items);
                }

                @Override
                public void newAndOldVip(int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showNewAndOldVip(orderId, bannerUrl, items);
                }

                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    // An authentication failure hands over to the view's logout-and-login flow
                    // instead of showing a message.
                    mView.logOutShowLogIn();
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
        }
    }

    @Override
    public void goToOpenVip() {
        mNeedRefresh = true;
    }
}
