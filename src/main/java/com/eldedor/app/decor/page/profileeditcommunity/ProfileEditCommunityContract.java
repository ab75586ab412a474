/*
 * Defines the two-way link between the community-edit screen and its presenter: the view renders
 * text and feedback, and the presenter reacts to submit and back clicks.
 */
package com.eldedor.app.decor.page.profileeditcommunity;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface ProfileEditCommunityContract {

  interface View extends BaseView<Presenter> {
    void render(@NonNull String community);
    void showLoadingIndicator(@NonNull String message);
    void hideLoadingIndicator();
    void showMessage(@NonNull String message);
    void showError(@NonNull String message);

    void goBack();
  }

  interface Presenter extends BasePresenterInterface {
    void clickSubmit(@NonNull String community);
    void clickGoBack();
  }
}
