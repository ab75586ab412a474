/*
 * Drives the nickname screen: on the first start it fetches the logged-in user and renders the
 * nickname, and on submit it saves the new nickname through the profile service and then closes
 * the screen. Both flows are asynchronous, and every callback first checks mView.noActive() and
 * returns when that is true, so results that arrive after the screen is gone are dropped. The view
 * is fixed at construction and the service comes from ModelFactory.
 */
package com.eldedor.app.decor.page.profileeditnickname;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

class ProfileEditNicknamePresenter extends BasePresenter implements ProfileEditNicknameContract.Presenter {

    private final ProfileEditNicknameContract.View mView;
    private final ProfileInterface mProfileInterface;

    ProfileEditNicknamePresenter(ProfileEditNicknameContract.View view) {
        mView = view;
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean firstLoad) {
        // Only the first start loads, so later starts keep whatever the field shows, including the
        // user's unsaved edits.
        if (firstLoad) {
            mProfileInterface.getLoginUser(new ProfileInterface.GetUserCallBack() {
                @Override
                public void onSuccess(UserBean userBean) {
                    if (mView.noActive()) {
                        return;
                    }
                    // render triggers the text listener, which enables submit for a non-blank
                    // nickname.
                    mView.render(userBean.getNickname());
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.showError(message);
                }
            });
        }
    }

    @Override
    public void clickSubmit(@NonNull String nickname) {
        // The indicator is shown before the request and hidden in both the success and the
        // ordinary failure callbacks.
        mView.showLoadingIndicator("保存中");
        mProfileInterface.updateNickname(nickname, new BaseInterface.SimpleAuthCallBack() {
            @Override
            public void onSuccess() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage("保存成功");
                // goBack comes last because it leaves the screen after the message has been shown.
                mView.goBack();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showError(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                // An authentication failure hands off to logOutShowLogIn instead of showing an
                // error.
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void clickGoBack() {
        // No request or state change is involved; back navigation passes straight to the view.
        mView.goBack();
    }
}
