package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.changemobile.ChangeMobileActivity;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.login.event.BindMobileEvent;
import com.eldedor.app.decor.page.login.event.LoginStatusChangeEvent;
import com.eldedor.app.decor.page.phonemanager.PhoneManagerActivity;
import com.eldedor.app.model.ModelFactory;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * Binding a mobile number to a WeChat sign-in (the login page's bind step), the phone
 * manager, and changing the number (native://PhoneManager, native://ChangeMobile).
 */
@RunWith(RobolectricTestRunner.class)
public class MobileNumberTest {

    private static StandInServer server;
    /**
     * JUnit 4 builds a new test instance for every test method, so each test drives its own
     * `Screen`.
     */
    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void signOut() {
        screen.close();
        // Sticky events outlive the activity that read them. A `BindMobileEvent` left on the bus
        // could be handed to the next subscriber, which would drop a later test straight into a
        // bind step.
        EventBus.getDefault().removeAllStickyEvents();
        // The profile service is reached statically through `ModelFactory`, so a sign-in left over
        // from one test would still hold in the next without this.
        SignedIn.out();
    }

    /** Opens the page as the app does: through the Router, from a page of the app. */
    private Activity open(String url) {
        // `Router.jumpTo` starts from an existing activity, so a plain host page is launched first
        // to stand in for a page of the app.
        screen.launch(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        Router.jumpTo(screen.current(), url);
        // This gives the routed page time to come up. Without it, `screen.current()` could still
        // return the host instead of the routed page.
        screen.settle(300);
        return screen.current();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The login page's bind step, as a WeChat sign-in without a mobile reaches it, a code sent to phone. */
    private Activity bindStep(String phone) {
        // This clears the main-thread scheduler hook. `SignedIn.as` also sets and then resets that
        // hook, so the login page's streams run on the default main scheduler here.
        RxAndroidPlugins.reset();
        Activity login = open("native://Login");
        assertTrue(login instanceof LoginActivity);
        // What the WeChat profile step hands over when the account has no mobile yet.
        EventBus.getDefault().postSticky(new BindMobileEvent("", "微信用户", "open-6", "union-6"));
        // It is posted after the sticky event, so the bind details are already held on the bus
        // when the status change is handled.
        EventBus.getDefault().post(new LoginStatusChangeEvent(196));
        screen.settle(300);
        // The on-screen texts serve as the failure message, so a wrong page reports what it did
        // show.
        assertTrue(screen.texts().toString(), screen.texts().contains("绑定手机号"));

        type(login, R.id.et_phone_register, phone);
        screen.settle(200);
        screen.tap("获取验证码");
        // The helper returns only once the server has recorded a code for this phone. Returning
        // earlier would leave `lastCode` null for the caller's typing step.
        assertTrue(screen.waitFor(() -> server.lastCode(phone) != null, 10000));
        return login;
    }

    @Test
    public void weChatUserBindsAMobileAndIsSignedIn() {
        Activity login = bindStep("13800006201");
        // The code typed is the one the server recorded for this phone in `bindStep`, so the
        // sign-in should succeed.
        type(login, R.id.et_code_register, server.lastCode("13800006201"));
        screen.settle(200);
        screen.tap("登录");
        assertTrue(screen.waitFor(() -> ModelFactory.getProfileService().isUserLogin(), 10000));
        // The bound number must become the signed-in user's mobile, not only be accepted by the
        // server.
        assertEquals("13800006201", ModelFactory.getProfileService().getLoginUserBean().getMobile());
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void aWrongCodeShowsTheServersRefusalAndSignsNobodyIn() {
        Activity login = bindStep("13800006204");
        // This picks a code that is sure to differ from the recorded one. It types 000000, unless
        // 000000 is the real code, in which case it types 111111.
        type(login, R.id.et_code_register, "000000".equals(server.lastCode("13800006204")) ? "111111" : "000000");
        screen.settle(200);
        screen.tap("登录");
        assertTrue(screen.waitFor(() -> ShadowToast.showedToast("验证码错误"), 10000));
        // The refusal must leave nobody signed in, even though the bind step was reached.
        assertFalse(ModelFactory.getProfileService().isUserLogin());
    }

    @Test
    public void phoneManagerShowsTheNumberAndChangesIt() throws Exception {
        // The user is signed in before the page opens, so the phone manager has a number to show.
        SignedIn.as("13800006202");
        assertTrue(open("native://PhoneManager") instanceof PhoneManagerActivity);
        assertTrue(screen.texts().contains("13800006202"));
        screen.tap("更换手机号");
        assertTrue(screen.waitFor(() -> screen.current() instanceof ChangeMobileActivity, 5000));
        Activity change = screen.current();

        // A malformed number can't ask for a code.
        type(change, R.id.fieldPhoneNumber, "1380000");
        // Only seven digits, against the eleven of the numbers used elsewhere; the code field is
        // emptied alongside it.
        type(change, R.id.fieldCode, "");
        screen.settle(200);
        assertFalse(change.findViewById(R.id.btnSendCode).isEnabled());

        type(change, R.id.fieldPhoneNumber, "13800006203");
        screen.settle(200);
        screen.tap("获取验证码");
        // The countdown check below follows only after the server has recorded a code for the new
        // number.
        assertTrue(screen.waitFor(() -> server.lastCode("13800006203") != null, 10000));
        // The button counts down to the next code.
        assertTrue(screen.waitFor(() -> screen.texts().stream().anyMatch(t -> t.matches("\\d+s后重试")), 5000));
        type(change, R.id.fieldCode, server.lastCode("13800006203"));
        screen.settle(200);
        screen.tap("确认更换");
        // A successful change closes the change page; the success toast and the stored mobile are
        // checked after that.
        assertTrue(screen.waitFor(change::isFinishing, 5000));
        assertTrue(ShadowToast.showedToast("更改手机号成功"));
        assertEquals("13800006203", ModelFactory.getProfileService().getLoginUserBean().getMobile());
        // Back on the phone manager, the new number shows.
        screen.settle(300);
        // The page underneath must show the new number, not the one it loaded with.
        assertTrue(screen.texts().toString(), screen.texts().contains("13800006203"));
    }

    @Test
    public void turnedChangePageStillReadsItsFields() throws Exception {
        SignedIn.as("13800006205");
        assertTrue(open("native://ChangeMobile") instanceof ChangeMobileActivity);
        screen.current().recreate(); // the phone is turned
        screen.settle(300);
        // After `recreate()` the old instance is destroyed, so the new instance is read again
        // before typing into its fields.
        Activity change = screen.current();
        type(change, R.id.fieldPhoneNumber, "13800006206");
        screen.settle(200);
        screen.tap("获取验证码");
        assertTrue(screen.waitFor(() -> server.lastCode("13800006206") != null, 10000));
        type(change, R.id.fieldCode, server.lastCode("13800006206"));
        screen.settle(200);
        // The confirm button is enabled only if the recreated page still reacts to the number and
        // code typed into it.
        assertTrue(change.findViewById(R.id.btnConfirm).isEnabled());
    }
}
