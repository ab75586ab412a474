package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.core.router.Mapping;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.model.profile.ProfileLogic;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import stubs.server.StandInServer;

/**
 * Company pages driven as the app drives them, with the backend stand-in answering; answers
 * come back on the main thread as in the app (model tests of the same run deliver them in place).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {

    protected static StandInServer server;
    protected final Screen screen = new Screen();
    private final boolean routerLoaded = Router.isRouterTableLoaded;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Backend.start();
    }

    @Before
    public void answersOnMainThread() {
        RxAndroidPlugins.reset();
        // ButterKnife re-enables clicks from a post on the main looper; one left pending when an
        // earlier test ended would keep every later click ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** What a test leaves (a logged-in user, routed pages, open pages) does not reach the next ones. */
    @After
    public void logout() {
        // Pages left open would still toast their late answers (a feed's 5 条新内容) into the next test.
        screen.close();
        if (ProfileLogic.getInstance().isUserLogin()) {
            ProfileLogic.getInstance().logout();
        }
        Router.isRouterTableLoaded = routerLoaded;
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The intent the Router builds for a page: its activity with the route's extras. */
    protected static Intent intent(Class<?> page, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Logs a user in with a phone code, as the login page does. */
    protected void login(String phone) {
        ProfileLogic profile = ProfileLogic.getInstance();
        // A user an earlier test left signed in would end the wait below before this one is in,
        // and the test would go on as that user.
        if (profile.isUserLogin()) {
            profile.logout();
        }
        // A phone signed in by an earlier test already has a code: wait for the new one. Each
        // wait ends once its answer is in; a busy machine may take longer than a user's phone.
        String earlier = server.lastCode(phone);
        profile.sendLoginVerifyCode(phone).subscribe(() -> { }, e -> { });
        assertTrue("no code sent to " + phone, screen.waitFor(
                () -> server.lastCode(phone) != null && !server.lastCode(phone).equals(earlier), 20000));
        profile.loginWithCode(phone, server.lastCode(phone), "").subscribe(u -> { }, e -> { });
        // A page that needs the user would open the login page in its place.
        assertTrue("not signed in as " + phone, screen.waitFor(profile::isUserLogin, 20000));
    }

    /** Opens an app URL through the app's Router, as a link in the app does; the page it opened. */
    protected Activity openUrl(String url) {
        return screen.open(url);
    }

    /** Adds one page to the Router's table as PageModule names it. */
    protected static void route(String flag, Class<? extends Activity> page, String... arguments) {
        Router.registerPages(Collections.singletonList(new Mapping(flag, page, false, arguments)));
        Router.isRouterTableLoaded = true;
    }

    /** The latest toast, as the user read it. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected boolean shows(String text) {
        return screen.waitFor(() -> screen.texts().contains(text), 5000);
    }
}
