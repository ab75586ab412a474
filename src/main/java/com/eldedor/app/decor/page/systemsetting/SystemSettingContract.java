/*
 * Pairs the settings view with its presenter. The presenter takes each user action: back, update
 * check, about, cache clearing, rating, logout, feedback, debug mode and upload. It drives the
 * view through calls that show the version, cache size, update progress and result, logout
 * visibility, the debug gesture and the download dialog.
 */
package com.eldedor.app.decor.page.systemsetting;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface SystemSettingContract {
    interface View extends BaseView<Presenter> {

        void render(String versionPrompted);

        void showCacheSize(String sizeDesc);

        void showCheckingForUpdateProgress(boolean show);

        void showLogout(boolean show);

        void showNewUpdate(boolean show, String version);

        void gotoRate();

        Activity getActivity();

        void showDebugViews(boolean showHidden, boolean turnedOn);

        void showDownloadDialog();

    }

    interface Presenter extends BasePresenterInterface {
        void clickGoBack();

        void clickCheckForUpdate();

        void clickAboutUs();

        void clickClearCache();

        void clickToRate();

        void clickLogout();

        void clickUpdate();

        void clickToFeedback();

        void turnDebugModeOn();

        void clickUpload();
    }
}
