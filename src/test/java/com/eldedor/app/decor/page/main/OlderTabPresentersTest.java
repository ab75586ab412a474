/*
 * Checks that three presenter-driven fragments render what the Backend serves. Each test stores a
 * fragment factory in TabHost's static tab field, launches TabHost, and then polls the screen's
 * texts or a view until the served value turns up. The my tab first signs a user in: the
 * ProfileLogic calls run synchronously because the Rx main-thread scheduler is swapped for
 * trampoline during the login. Teardown closes the screen, signs out if needed and clears
 * TabHost.tab, so no factory carries over to the next test.
 */
package com.eldedor.app.decor.page.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.main.DesignAndMallTabsTest.TabHost;
import com.eldedor.app.decor.page.main.homepage.HomePageFragment;
import com.eldedor.app.decor.page.main.homepage.HomePagePresenter;
import com.eldedor.app.decor.page.main.my.MyFragment;
import com.eldedor.app.decor.page.main.my.MyPresenter;
import com.eldedor.app.decor.page.main.recommended.RecommendedFragment;
import com.eldedor.app.decor.page.main.recommended.RecommendedPresenter;
import com.eldedor.app.model.profile.ProfileLogic;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The older home page, my and recommended tabs with their presenters. No tab of
 * MainActivity hosts them, so each is shown in DesignAndMallTabsTest's plain host, with the
 * backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class OlderTabPresentersTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Screen, and
     * leaveNothing closes it.
     */
    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, before any test, so every test talks to a Backend that is
        // already started.
        Backend.start();
    }

    @After
    public void leaveNothing() throws Exception {
        screen.close();
        // Only the my tab test signs in, so the other tests skip the logout.
        if (ProfileLogic.getInstance().isUserLogin()) {
            ProfileLogic.getInstance().logout();
        }
        // The field is static and outlives a test, so it is cleared here.
        TabHost.tab = null;
    }

    private void open(Supplier<Fragment> tab) {
        // Set before launching, because TabHost is created during the launch call.
        TabHost.tab = tab;
        screen.launch(TabHost.class, new Intent());
    }

    private static Fragment recommended() {
        RecommendedFragment recommended = new RecommendedFragment();
        // The presenter is wired to the fragment before the host attaches it.
        recommended.setPresenter(new RecommendedPresenter(recommended));
        return recommended;
    }

    private static Fragment my() {
        MyFragment my = new MyFragment();
        my.setPresenter(new MyPresenter(my));
        return my;
    }

    private static Fragment homePage() {
        HomePageFragment home = new HomePageFragment();
        home.setPresenter(new HomePagePresenter(home, null));
        return home;
    }

    private boolean shows(String text) {
        // Polls for up to 5000 ms and returns false on timeout, so the assertion fails with the
        // texts it saw.
        return screen.waitFor(() -> screen.texts().contains(text), 5000);
    }

    @Test
    public void recommendedTabListsTheServedCards() {
        open(OlderTabPresentersTest::recommended);
        assertTrue(screen.texts().toString(), shows("原木风两居室的收纳设计"));
        assertTrue(shows("一组明亮的开放式厨房"));
    }

    @Test
    public void myTabSignedInShowsTheServedCounts() throws Exception {
        // Trampoline runs work aimed at the main thread at once on the test thread, so the
        // blocking calls below can return. The reset afterwards restores normal scheduling for the
        // page.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode("13900000511").blockingAwait();
        // Backend reports the code it last sent to this phone, which completes the login.
        profile.loginWithCode("13900000511", Backend.start().lastCode("13900000511"), "").blockingGet();
        RxAndroidPlugins.reset();

        open(OlderTabPresentersTest::my);
        TextView coupons = screen.current().findViewById(R.id.tv_mine_coupon_number);
        // getText returns a CharSequence, hence contentEquals rather than equals.
        assertTrue(screen.waitFor(() -> "3".contentEquals(coupons.getText()), 5000));
    }

    @Test
    public void homePageTabShowsTheServedConfig() {
        open(OlderTabPresentersTest::homePage);
        assertTrue(screen.texts().toString(), shows("原木餐桌椅套装"));
    }
}
