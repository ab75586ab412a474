package com.eldedor.app.decor.page.pictures;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.model.profile.ProfileLogic;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/** Signs a user in with a phone code, as the login page does, before a page is opened. */
final class Session {

    private Session() {
    }

    static void login(String phone) throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode(phone).blockingAwait();
        profile.loginWithCode(phone, Backend.start().lastCode(phone), "").blockingGet();
        RxAndroidPlugins.reset();
    }

    static void logout() {
        ProfileLogic.getInstance().logout();
    }
}
