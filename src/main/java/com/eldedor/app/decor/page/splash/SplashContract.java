/*
 * Pairs the splash view and presenter: the presenter is told of view creation, image and skip taps
 * and close requests, and in turn has the view show the image, update the skip countdown, set the
 * exit transition and close.
 */
package com.eldedor.app.decor.page.splash;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface SplashContract {
    interface View extends BaseView<Presenter> {
        void updateCountdown(long second);

        void showSplash(@NonNull String splashImageUrl);

        void setPageTransition();

        void close();
    }

    interface Presenter extends BasePresenterInterface {
        void onViewCreated();

        void clickImg();

        void clickSkip();

        void justClose();
    }
}
