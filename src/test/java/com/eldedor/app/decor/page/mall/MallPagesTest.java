/*
 * Launches the mall activities directly, with intents built on the application context that carry
 * the extras their routes would pass. Each test then polls the Screen for texts, or for a WebView,
 * that the served data produces. The bargain test signs in first through the Rx-trampoline login.
 * One test saves TuanDetailActivity to a Bundle with Robolectric's ActivityController, destroys it
 * and rebuilds it from that Bundle, as after the process has ended. findWebView does a depth-first
 * search from the window's decor view.
 */
package com.eldedor.app.decor.page.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.bargain.BargainActivity;
import com.eldedor.app.decor.page.pinwarelist.PinWareListActivity;
import com.eldedor.app.decor.page.specialdecor.SpecialDecorActivity;
import com.eldedor.app.decor.page.tuandetail.TuanDetailActivity;
import com.eldedor.app.model.profile.ProfileLogic;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The mall pages opened as their routes open them (native://PinWare, BargainInfo,
 * native://TuanDetail, native://SpecialDecor?linkUrl=…), with the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class MallPagesTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void logout() {
        screen.close();
        // Signs out unconditionally, even after tests that never signed in.
        ProfileLogic.getInstance().logout();
    }

    private static void login(String phone) throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode(phone).blockingAwait();
        profile.loginWithCode(phone, Backend.start().lastCode(phone), "").blockingGet();
        RxAndroidPlugins.reset();
    }

    private static Intent intent(Class<?> page) {
        // An explicit intent for the page class; callers add the extras that page reads.
        return new Intent(RuntimeEnvironment.getApplication(), page);
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // both categories on one screen
    public void wareListShowsEachCategoryWithItsWares() {
        screen.launch(PinWareListActivity.class, intent(PinWareListActivity.class));
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("厨卫精选"), 5000));
        // Checked without waiting once the first category shows, which relies on the 1280dp-tall
        // qualifier of this test putting both categories on screen.
        assertTrue(screen.texts().toString(), screen.texts().contains("地板瓷砖"));
        assertTrue(screen.texts().contains("箭牌 | 陶瓷台盆 60cm"));
    }

    @Test
    public void bargainPageShowsTheWareOfItsId() throws Exception {
        login("13900000901"); // the bargain page shows the signed-in user's group
        // ware_id "2" picks the ware whose title is awaited below.
        BargainActivity page = screen.launch(BargainActivity.class, intent(BargainActivity.class).putExtra("ware_id", "2"));
        TextView title = page.findViewById(com.eldedor.app.decor.R.id.tv_ware_title);
        assertTrue(screen.texts().toString(),
                screen.waitFor(() -> "恒温花洒 三出水".equals(title.getText().toString()), 5000));
    }

    @Test
    public void tuanDetailShowsTheEventPage() {
        TuanDetailActivity activity = screen.launch(TuanDetailActivity.class, intent(TuanDetailActivity.class));
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("兔狗家装节"), 5000));
        // The web view can be added after the title appears, so it is awaited on its own, for up
        // to 3000 ms.
        assertTrue(screen.waitFor(() -> findWebView(activity.getWindow().getDecorView()) != null, 3000));
    }

    @Test
    public void tuanDetailRestoredAfterItsProcessEndedShowsTheEventPage() {
        // setup() drives the activity through create, start and resume before its state is saved.
        ActivityController<TuanDetailActivity> before =
                Robolectric.buildActivity(TuanDetailActivity.class, intent(TuanDetailActivity.class)).setup();
        Bundle saved = new Bundle();
        // The state is saved before pause, stop and destroy, so the Bundle holds what the live
        // page had.
        before.saveInstanceState(saved).pause().stop().destroy();
        ActivityController<TuanDetailActivity> after =
                Robolectric.buildActivity(TuanDetailActivity.class, intent(TuanDetailActivity.class)).setup(saved);
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("兔狗家装节"), 5000));
        assertTrue(findWebView(after.get().getWindow().getDecorView()) != null);
        // This activity was built outside screen.launch, so the test tears it down itself.
        after.pause().stop().destroy();
    }

    @Test
    public void specialDecorLoadsTheLinkOfItsRoute() {
        SpecialDecorActivity activity = screen.launch(SpecialDecorActivity.class,
                intent(SpecialDecorActivity.class).putExtra("linkUrl", "http://127.0.0.1/gexing"));
        WebView webView = findWebView(activity.getWindow().getDecorView());
        // Read right after launch without waiting, so the URL has to be loaded by the time launch
        // returns; the WebView shadow records the last URL passed to it.
        assertEquals("http://127.0.0.1/gexing", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Returns the first WebView in child order, going depth-first, or null when the tree has none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
