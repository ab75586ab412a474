/*
 * Loads the logged-in user's community into the view on start and saves an edited value through
 * the profile service on submit. Every asynchronous callback first checks noActive and drops the
 * result when the view is gone. A successful save hides the indicator, shows a message and goes
 * back. An auth failure logs the user out.
 */
package com.eldedor.app.decor.page.profileeditcommunity;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

class ProfileEditCommunityPresenter extends BasePresenter implements ProfileEditCommunityContract.Presenter {
  private final ProfileEditCommunityContract.View mView;
  private final ProfileInterface mProfileInterface;

  ProfileEditCommunityPresenter(ProfileEditCommunityContract.View view) {
    mView = view;
    // The service comes from ModelFactory rather than from the constructor, so the activity
    // supplies only the view.
    mProfileInterface = ModelFactory.getProfileService();
  }

  @Override
  public void start(boolean isRetry) {
    mProfileInterface.getLoginUser(new ProfileInterface.GetUserCallBack() {
      @Override
      public void onSuccess(UserBean userBean) {
        if (mView.noActive()) {
          return;
        }
        mView.render(userBean.getCommunity());
      }

      @Override
      public void onFailed(int errorCode, @NonNull String message) {
        if (mView.noActive()) {
          return;
        }
        mView.showError(message);
      }
    });
  }

  @Override
  public void clickSubmit(@NonNull String community) {
    // The indicator is hidden on success and on ordinary failure; the auth-failure branch goes
    // straight to logOutShowLogIn instead.
    mView.showLoadingIndicator("保存中");
    mProfileInterface.updateCommunity(community, new BaseInterface.SimpleAuthCallBack() {
      @Override
      public void onSuccess() {
        if (mView.noActive()) {
          return;
        }
        mView.hideLoadingIndicator();
        mView.showMessage("保存成功");
        mView.goBack();
      }

      @Override
      public void onFailed(int errorCode, @NonNull String message) {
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
        mView.logOutShowLogIn();
      }
    });
  }

  @Override
  public void clickGoBack() {
    mView.goBack();
  }
}
