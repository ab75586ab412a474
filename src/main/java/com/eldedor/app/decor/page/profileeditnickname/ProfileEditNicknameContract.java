/*
 * Declares how the nickname fragment and its presenter talk: the view displays the nickname,
 * errors, loading state and navigation, while the presenter receives submit and back clicks.
 */
package com.eldedor.app.decor.page.profileeditnickname;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface ProfileEditNicknameContract {

    interface View extends BaseView<Presenter> {
        @Override
        void showLoadingIndicator(@NonNull String message);

        @Override
        void hideLoadingIndicator();

        @Override
        void showMessage(@NonNull String message);

        @Override
        void goBack();

        /**
         * Fills the input with the current nickname once it has been loaded.
         */
        void render(@NonNull String nickname);

        void showError(@NonNull String message);
    }

    interface Presenter extends BasePresenterInterface {
        /**
         * The fragment passes the nickname already trimmed of leading and trailing spaces.
         */
        void clickSubmit(@NonNull String nickname);

        void clickGoBack();
    }
}
