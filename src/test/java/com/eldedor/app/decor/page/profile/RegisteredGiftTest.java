package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.openregisteredgift.OpenRegisteredGiftActivity;
import com.eldedor.app.decor.page.registeredgiftsuccess.RegisteredGiftSuccessActivity;
import com.eldedor.app.decor.page.registersuccess.RegisterSuccessActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The register success page (native://RegisterSuccess) and the registered gift
 * (native://OpenRegisteredGift, then native://RegisteredGiftSuccess).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisteredGiftTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        // The returned server is not kept; these tests only need it running.
        Backend.start();
    }

    @After
    public void signOut() {
        screen.close();
        SignedIn.out();
    }

    @Test
    public void registerSuccessTellsNewFromReturningUsers() throws Exception {
        SignedIn.as("13800006401");
        screen.launch(RegisterSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterSuccessActivity.class).putExtra("is_register", "true"));
        assertTrue(screen.texts().toString(), screen.texts().contains("注册成功"));
        // The server's coupon message replaces the page's own line.
        assertTrue(screen.texts().contains("水电改造要提前规划好插座位置，避免后期返工。"));
        // The first page is closed, so its texts are not counted with those of the second launch.
        screen.close();
        screen.launch(RegisterSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterSuccessActivity.class).putExtra("is_register", "false"));
        assertTrue(screen.texts().contains("登录成功"));
    }

    @Test
    public void giftIsReceivedOnceAndSignedOutUsersSignInFirst() throws Exception {
        // No user is signed in yet, so claiming the gift must lead to sign-in.
        screen.launch(OpenRegisteredGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenRegisteredGiftActivity.class));
        screen.tap("立即领取");
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
        screen.close();

        // From here the same phone is used for both claims, so the second claim meets the server's
        // record of the first.
        SignedIn.as("13800006402");
        screen.launch(OpenRegisteredGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenRegisteredGiftActivity.class));
        screen.tap("立即领取");
        assertTrue(screen.waitFor(() -> screen.current() instanceof RegisteredGiftSuccessActivity, 5000));
        assertTrue(screen.texts().toString(), screen.texts().contains("新人礼包领取成功"));
        screen.close();

        screen.launch(OpenRegisteredGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenRegisteredGiftActivity.class));
        screen.tap("立即领取");
        // The second claim shows the already-received message rather than reaching the success
        // page again.
        assertTrue(screen.waitFor(() -> screen.texts().contains("您已领取过新人礼包"), 5000));
    }
}
