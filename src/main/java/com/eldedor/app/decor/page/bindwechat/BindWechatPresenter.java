/*
 * Chooses which success image the view shows and performs WeChat binding through the profile
 * service. Every binding callback first checks noActive, so results that arrive after the view is
 * gone are dropped.
 */
package com.eldedor.app.decor.page.bindwechat;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;

class BindWechatPresenter extends BasePresenter implements BindWechatContract.Presenter {

  private BindWechatContract.View mView;
  private ProfileInterface mProfileService;
  private int mFromScene;

  BindWechatPresenter(BindWechatContract.View view, int fromScene) {
    mView = view;
    mFromScene = fromScene;
    mProfileService = ModelFactory.getProfileService();
  }

  @Override
  public void start(boolean forceLoad) {
    // Only scene 2 counts as register. Scene 1 for login, and the default 0 from a missing extra,
    // both render the login image.
    boolean isRegister = (mFromScene == BindWechatActivity.FROM_SCENE_REGISTER_SUCCESS);
    mView.render(isRegister);
  }

  @Override
  public void bindWechat(String unionId) {
    mProfileService.bindWechat(unionId, new ProfileInterface.BindWithWechatCallBack() {
      @Override
      public void onSuccess(@NonNull String eldedorUserId) {
        if (mView.noActive()) {
          return;
        }
        mView.showMessage(eldedorUserId);
        mView.close();
      }

      @Override
      public void onFailed(@NonNull String errorMessage) {
        if (mView.noActive()) {
          return;
        }
        mView.showMessage(errorMessage);
      }

      @Override
      public void onAuthFailed() {
        if (mView.noActive()) {
          return;
        }
        // An authentication failure sends the user to login instead of showing a message.
        mView.gotoLogin();
      }
    });
  }

  @Override
  public void skip() {
    mView.showTip();
  }
}
