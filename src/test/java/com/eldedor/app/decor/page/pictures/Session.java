package com.eldedor.app.decor.page.pictures;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.model.profile.ProfileLogic;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.StandInServer;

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

    /** The same phone signs in on another device, which ends the session of this one. */
    static void signInElsewhere(String phone) throws Exception {
        StandInServer server = Backend.start();
        OkHttpClient other = new OkHttpClient();
        other.newCall(new Request.Builder().url(server.baseUrl() + "profile/account/register/captcha?mobile=" + phone).build()).execute().close();
        other.newCall(new Request.Builder().url(server.baseUrl() + "profile/account/passport/login-with-captcha?mobile=" + phone
                + "&captcha=" + server.lastCode(phone)).build()).execute().close();
    }

    static void logout() {
        ProfileLogic.getInstance().logout();
    }
}
