/*
 * Drives the real start flow under Robolectric. A Backend is started once for the class, and each
 * test then launches the splash screen through a Screen helper and taps buttons by their visible
 * text. Results are checked both on screen and in the "app" shared preferences, where
 * AGREEMENT_VERSION reads 0 until the agreement is accepted.
 */
package com.eldedor.app.decor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.splash.SplashActivity;
import com.eldedor.app.decor.widget.view.BottomNavigationBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the agreement, then the main tabs; or the refusal and its second chance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * Runs once before both tests, so the two tests share one started Backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static SharedPreferences appPreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    private static Screen launch() {
        // Both permissions are granted before every launch, so each test begins from the same
        // permission state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Screen screen = new Screen();
        screen.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return screen;
    }

    @Test
    public void acceptingTheAgreementEndsOnTheMainTabs() {
        Screen screen = launch();
        assertTrue(screen.texts().contains("用户服务协议和隐私政策"));

        screen.tap("同意");

        // Accepting stores version 1. The default of 0 stands for no stored agreement.
        assertEquals(1, appPreferences().getInt("AGREEMENT_VERSION", 0));
        // The switch to MainActivity is awaited for up to 10 seconds instead of being checked at
        // once. The tab bar then gets up to 5 seconds to hold more than one tab.
        assertTrue(screen.waitFor(() -> screen.current() instanceof MainActivity, 10_000));
        BottomNavigationBar tabs = screen.current().findViewById(R.id.bottomNavigation);
        assertTrue(screen.waitFor(() -> tabs.getTabCount() > 1, 5_000));
    }

    @Test
    public void refusingAsksOnceMoreAndLeavesWithoutAgreeing() {
        Screen screen = launch();

        screen.tap("不同意");
        assertTrue(screen.texts().contains("您需要同意后才能\n继续使用我们的服务哦"));
        screen.tap("退出应用");

        // After a second refusal, MainActivity is never reached: the splash screen stays current
        // but is finishing, and the preference keeps its default of 0.
        assertTrue(screen.current() instanceof SplashActivity);
        assertTrue(screen.current().isFinishing());
        assertEquals(0, appPreferences().getInt("AGREEMENT_VERSION", 0));
    }
}
