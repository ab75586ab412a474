/*
 * Signs in on LoginActivity against the server Backend.start() returns, reading the code it issued
 * for a phone with server.lastCode and typing it in as a user would. Each test starts logged out,
 * with the page freshly launched for the coupons entry. The registration test instead opens a
 * second page through the Router with the profile entry as login_source. Server answers are
 * awaited with Screen.waitFor, while the phone checks and the WeChat test read the toast straight
 * after the tap.
 */
package com.eldedor.app.decor.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.registersuccess.RegisterSuccessActivity;
import com.eldedor.app.model.ModelFactory;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * Signing in by phone and code on the page native://Login opens, and the phone checks
 * made before a code is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static StandInServer server;
    private final Screen screen = new Screen();
    private LoginActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Backend.start();
    }

    @Before
    public void openLogin() {
        // Answers come back on the main thread as in the app, even after model tests of the run.
        RxAndroidPlugins.reset();
        // Logging out first keeps a user signed in by an earlier test from satisfying the sign-in
        // wait before this test's sign-in happens.
        ModelFactory.getProfileService().logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("login_source", Entry.MY_COUPONS.sourceId);
        activity = screen.launch(LoginActivity.class, intent);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Settling after setText lets text watchers and posted updates run before the next tap
        // reads the field.
        screen.settle(200);
    }

    @Test
    public void signsInWithTheCodeTheServerSent() {
        type(R.id.et_phone_register, "13800001111");
        screen.tap("获取验证码");
        assertTrue(screen.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The code is typed only after the success toast, so the server has already recorded it
        // for this phone.
        type(R.id.et_code_register, server.lastCode("13800001111"));
        screen.tap("登录");
        assertTrue(screen.waitFor(() -> ModelFactory.getProfileService().isUserLogin(), 10000));
        // Among the toasts shown: pages an earlier test left open may answer the sign-in with
        // toasts of their own (the home page's daily sign-in).
        assertTrue(ShadowToast.showedToast("登录成功"));
        // A finishing page shows that the coupons entry closes login on success.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewUserSignedInFromTheProfileIsToldOfTheRegistration() {
        // No other test in this class signs in with 13800003333, and the success page is expected
        // instead of the login page closing.
        activity = (LoginActivity) screen.open("native://Login?login_source=" + Entry.MY_PROFILE.sourceId);
        type(R.id.et_phone_register, "13800003333");
        screen.tap("获取验证码");
        // Waiting on the server instead of the toast is enough here; any non-null code for the
        // phone lets the test go on.
        assertTrue(screen.waitFor(() -> server.lastCode("13800003333") != null, 10000));
        type(R.id.et_code_register, server.lastCode("13800003333"));
        screen.tap("登录");
        assertTrue(screen.waitFor(() -> screen.current() instanceof RegisterSuccessActivity, 10000));
        assertTrue(screen.texts().toString(), screen.texts().contains("注册成功"));
    }

    @Test
    public void refusesEmptyAndMalformedPhoneNumbers() {
        screen.tap("获取验证码");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Seven digits make a phone that is present but malformed, so the second check is reached.
        type(R.id.et_phone_register, "1380000");
        screen.tap("获取验证码");
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        assertFalse(ModelFactory.getProfileService().isUserLogin());
    }

    @Test
    public void wrongCodeIsShownFromTheServer() {
        type(R.id.et_phone_register, "13800002222");
        screen.tap("获取验证码");
        // This wait is not asserted, so lastCode below must still find a code for the phone.
        screen.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        String code = server.lastCode("13800002222");
        // Types a code that differs from the one issued: 654321 when the issued code is 123456,
        // and 123456 otherwise.
        type(R.id.et_code_register, code.equals("123456") ? "654321" : "123456");
        screen.tap("登录");
        screen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Asserted again after the wait so that a timeout fails showing the toast that was
        // actually shown.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ModelFactory.getProfileService().isUserLogin());
    }

    @Test
    public void weChatSignInComesBackNotDone() {
        screen.tap("微信登录");
        // The answer to this tap is read at once, with no wait; the page stays open and no user is
        // signed in.
        assertEquals("WEIXIN授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ModelFactory.getProfileService().isUserLogin());
        assertFalse(activity.isFinishing());
    }
}
