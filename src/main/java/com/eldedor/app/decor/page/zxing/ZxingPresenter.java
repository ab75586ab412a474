/*
 * Requests scan data once on the first start and sends each callback result to the view. The
 * loading indicator is shown before the request and hidden in every callback except onAuthFailed.
 * Apart from onSuccess, each callback does nothing once the view reports it is no longer active.
 */
package com.eldedor.app.decor.page.zxing;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;

class ZxingPresenter extends BasePresenter implements ZxingContract.ZxingPresenter {

    private ZxingContract.ZxingView mView;
    private final ProfileInterface mProfileService;

    ZxingPresenter(ZxingContract.ZxingView view) {
        mView = view;
        mProfileService = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean isFirstStart) {
        // Only the first start sends the request; later starts leave the view as it is.
        if (isFirstStart){
            mView.showLoadingIndicator("加载中...");
            mProfileService.getScan(new ProfileInterface.ScanCallBack() {
                @Override
                public void onSuccess(int code, String data) {
                    mView.hideLoadingIndicator();
                }

                @Override
                public void onCreateZxing(String mobile) {
                    if (!mView.noActive()){
                        mView.hideLoadingIndicator();
                        mView.createZxing(mobile);
                    }
                }

                @Override
                public void onShowDialog(String userName) {
                    if (!mView.noActive()){
                        mView.hideLoadingIndicator();
                        mView.showDialog(userName);
                    }
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (!mView.noActive()){
                        mView.hideLoadingIndicator();
                        if (null != mProfileService.getLoginUserBean()){
                            mView.createZxing(mProfileService.getLoginUserBean().getMobile());
                        }
                        mView.showMessage(message);
                    }
                }

                @Override
                public void onAuthFailed() {
                    if (!mView.noActive()) {
                        mView.logOutShowLogIn();
                    }
                }
            });
        }
    }
}
