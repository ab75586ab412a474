package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.bindwechat.BindWechatActivity;
import com.eldedor.app.model.ModelFactory;
import com.norvonia.togo.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat and Weibo sign-in reach the share SDK's stand-in, which has no app to hand over
 * to, and come back not done: the user is told and stays signed out (or unbound) on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void signOut() {
        screen.close();
        SignedIn.out();
    }

    @Test
    public void weiboAndWeChatSignInComeBackNotDone() {
        // This is the share SDK's own login page, not the app's, opened directly with an intent.
        LoginActivity login = screen.launch(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(com.norvonia.togo.R.id.ac_login_view_sina).performClick();
        screen.settle(300);
        // The toast must come from the Weibo attempt, before the WeChat button is tried.
        assertTrue(ShadowToast.showedToast("SINA授权失败"));
        login.findViewById(com.norvonia.togo.R.id.ac_login_view_wechat).performClick();
        screen.settle(300);
        assertTrue(ShadowToast.showedToast("WEIXIN授权失败"));
        // Neither failed attempt may sign a user in.
        assertFalse(ModelFactory.getProfileService().isUserLogin());
        // The page stays open so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindingWeChatAfterSignInComesBackNotDone() throws Exception {
        // Binding WeChat needs a signed-in user, so one is signed in first.
        SignedIn.as("13800006301");
        BindWechatActivity page = screen.launch(BindWechatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindWechatActivity.class));
        screen.tap("绑定微信");
        screen.settle(300);
        // This is the bind page's own failure toast, distinct from the login page's.
        assertTrue(ShadowToast.showedToast("微信授权失败"));
        // The bind page stays open after the failed authorization.
        assertFalse(page.isFinishing());
    }
}
