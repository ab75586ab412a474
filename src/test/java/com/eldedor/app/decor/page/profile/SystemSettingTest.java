package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.about.AboutActivity;
import com.eldedor.app.decor.page.feedback.FeedbackActivity;
import com.eldedor.app.decor.page.helper.download.DownloadService;
import com.eldedor.app.decor.page.systemsetting.SystemSettingActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseLogic;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StandInServer;

/**
 * System settings (native://SystemSetting): the cache is measured and cleared, and the
 * user signs out from here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // the whole settings page on one screen
public class SystemSettingTest {

    private static StandInServer server;
    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void signOut() {
        screen.close();
        SignedIn.out();
    }

    private SystemSettingActivity open() {
        return screen.launch(SystemSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class));
    }

    @Test
    public void clearsTheCache() throws Exception {
        // The model layer keeps the first application's context of the run; its cache is the one cleared.
        File cached = new File(BaseLogic.getContext().getCacheDir(), "page.bin");
        // Writing 4096 bytes makes the measured cache non-zero before the page opens.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        open();
        // Before clearing, no text on the page may read "0".
        assertFalse(screen.texts().contains("0"));
        screen.tap("清除缓存");
        // Clearing finishes after the tap, so the test waits for the size to show "0".
        assertTrue(screen.waitFor(() -> screen.texts().contains("0"), 5000));
        // The file written above is deleted, not just left out of the size shown.
        assertFalse(cached.exists());
    }

    @Test
    public void checksForUpdatesAndDownloadsANewerVersion() {
        open();
        screen.tap("检查更新");
        assertTrue(screen.waitFor(() -> ShadowToast.showedToast("已经是最新版本"), 5000));
        // From here the server offers a newer version, so the next check finds an update.
        server.release("7.0.0");
        try {
            screen.tap("检查更新");
            assertTrue(screen.waitFor(() -> screen.texts().contains("马上更新"), 5000));
            assertTrue(screen.texts().contains("报告！有新版本啦"));
            // The started service is read before the app runs on; running on ends the click's debounce.
            screen.find("马上更新").performClick();
            // The started service is read right after the click, before `settle` runs the app on.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            screen.settle(200);
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            // The download URL is built from the server's base URL plus the APK path.
            assertEquals(server.baseUrl() + "download/eldedor.apk", download.getStringExtra("downLoadUrl"));
        } finally {
            // The offered version is reset even if an assertion fails, so later tests are not
            // offered an update.
            server.release(null);
        }
    }

    @Test
    public void signsOut() throws Exception {
        SignedIn.as("13800006001");
        SystemSettingActivity activity = open();
        screen.tap("退出登录");
        // Sign-out is checked straight after the tap, with no wait.
        assertFalse(ModelFactory.getProfileService().isUserLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutUserSeesNoSignOut() {
        // The user is signed out explicitly, so the page opens with nobody signed in.
        SignedIn.out();
        open();
        // This passes if the sign-out text is absent, or present but not shown.
        assertFalse(screen.texts().contains("退出登录") && screen.find("退出登录").isShown());
    }

    @Test
    public void aboutUsOpensFromSettings() {
        open();
        screen.tap("关于我们");
        assertTrue(screen.waitFor(() -> screen.current() instanceof AboutActivity, 5000));
        assertTrue(screen.texts().contains("示例装饰网络科技有限公司"));
        assertTrue(screen.texts().contains("官方网站"));
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        FeedbackActivity activity = screen.launch(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        screen.tap("提交");
        // The first submit has empty content, so it is refused with a toast and the page stays
        // open.
        assertEquals("请输入反馈内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((android.widget.EditText) activity.findViewById(com.eldedor.app.decor.R.id.et_feedback_content)).setText("清除缓存很好用");
        screen.tap("提交");
        // Once content is entered, the submit succeeds and closes the page.
        assertTrue(screen.waitFor(activity::isFinishing, 5000));
        assertEquals("感谢您的反馈", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
