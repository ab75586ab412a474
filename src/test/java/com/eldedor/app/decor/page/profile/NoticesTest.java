package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.notificationcenter.NotificationCenterActivity;
import com.eldedor.app.decor.page.notificationlist.NotificationListActivity;
import com.eldedor.app.decor.page.registeredgiftsuccess.RegisteredGiftSuccessActivity;
import com.eldedor.app.decor.page.systemsetting.SystemSettingActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Notices: the notification center (native://NotificationCenter) and list
 * (native://NotificationList) show the user's system notices from the stand-in, a notice opens
 * its page, and a signed-out user is sent to sign in; the registered gift result page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        // The returned server is not kept; these tests only need it running to serve the notices.
        Backend.start();
    }

    @After
    public void signOut() {
        screen.close();
        SignedIn.out();
    }

    @Test
    public void listShowsTheNoticesAndOpensOne() throws Exception {
        SignedIn.as("13800006201");
        // The `title` extra is what the heading check at the end of this test looks for.
        screen.launch(NotificationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class).putExtra("title", "系统消息"));
        // The notice arrives from the server after launch, so the test waits for it rather than
        // reading the texts at once.
        assertTrue(screen.waitFor(() -> screen.texts().contains("北欧风三居室改造实录"), 5000));
        assertTrue(screen.texts().contains("系统消息"));
        screen.tap("北欧风三居室改造实录");
        // Tapping this notice opens the system settings page.
        assertTrue(screen.waitFor(() -> screen.current() instanceof SystemSettingActivity, 5000));
    }

    @Test
    public void centerShowsTheNotices() throws Exception {
        SignedIn.as("13800006202");
        screen.launch(NotificationCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationCenterActivity.class));
        assertTrue(screen.waitFor(() -> screen.texts().contains("小户型收纳的十个妙招"), 5000));
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        // No `SignedIn.as` call comes first, so the list is opened with nobody signed in.
        NotificationListActivity list = screen.launch(NotificationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class));
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
        // The list page closes itself as it hands off to sign-in, rather than staying underneath.
        assertTrue(list.isFinishing());
    }

    @Test
    public void registeredGiftResultTellsNewFromAlreadyReceived() {
        // Without the `received` extra, the page shows the newly-received message.
        screen.launch(RegisteredGiftSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisteredGiftSuccessActivity.class));
        assertTrue(screen.texts().contains("新人礼包领取成功"));
        // The same page launched again with `received` set to "1" must show the already-received
        // message instead.
        screen.launch(RegisteredGiftSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisteredGiftSuccessActivity.class).putExtra("received", "1"));
        assertTrue(screen.texts().contains("您已领取过新人礼包"));
    }
}
