package com.eldedor.app.decor.page.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.umeng.socialize.UMShareListener;

/**
 * The view side a presenter drives. BaseFragment supplies the common behaviour, and getPageName is
 * left to each page.
 */
public interface BaseView<T> {
    void setPresenter(@NonNull T presenter);

    /**
     * This method is deprecated, you should use {@link #showLoadingIndicator()} instead.
     */
    @Deprecated
    void showLoadingIndicator(@NonNull String message);

    void showLoadingIndicator();

    void showDebugMsg(@NonNull String message);

    void hideLoadingIndicator();

    void showMessage(@StringRes int resId);

    /**
     * May be null; BaseFragment shows nothing for null or empty text.
     */
    void showMessage(String message);

    @NonNull
    String getPageName();

    /**
     * These switches have an effect only when the view provides a status layout manager.
     */
    void changeToNetBusyView();

    void changeToNetErrorView();

    void changeToNetSuccess();

    void showEmptyView();

    void changeToLoadingView();

    void goBack();

    void close();

    void gotoQiyuService();

    void gotoQiyuService(String source);

    void gotoLogin();

    void gotoLogin(String loginSource);

    void jumpTo(@NonNull String route);

    void jumpUrisTo(@NonNull String route, String... args);

    void share(int type, String title, String desc, String iconUrl, String target, @Nullable String miniProPath);

    void share(int type, String title, String desc, String iconUrl, String target, @Nullable String miniProPath,
               @Nullable UMShareListener umShareListener);

    /**
     * If view is dead, all views inside of this fragment all destroyed on memory
     * So you can do nothing if it is true
     */
    boolean noActive();

    /**
     * The login has expired: the user is sent to log in again.
     */
    default void logOutShowLogIn() {
        gotoLogin();
    }

    /**
     * The login has expired: the user is sent to log in again, from the given login source.
     */
    default void logOutShowLogIn(String loginSource) {
        gotoLogin(loginSource);
    }

}
