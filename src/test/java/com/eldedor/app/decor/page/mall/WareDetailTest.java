/*
 * Opens the ware detail page through Router routes under Robolectric, with Backend answering, and
 * checks what it shows, the extras it hands the order confirmation page, the collect flag the
 * server keeps, a refused route and the copied share link. Each test gets a fresh Screen. Buying
 * tests call login before openWare, since a signed-out buy goes to the login page. logout clears
 * the shared static state after each test.
 */
package com.eldedor.app.decor.page.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Checkable;
import android.widget.TextView;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity;
import com.eldedor.app.decor.page.pinware.PinWareActivity;
import com.eldedor.app.decor.page.pinware.PinWareFragment;
import com.eldedor.app.model.profile.ProfileLogic;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The ware detail page opened by its route (native://PinWareDetail?ware_id=…) with the
 * backend stand-in answering; buying leads to the order confirmation page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // the bottom bar and the slices on one screen
public class WareDetailTest {

    /**
     * Ware 1's title; openWare waits for it, so openWare only suits routes to ware 1.
     */
    private static final String TITLE = "箭牌 | 陶瓷台盆 60cm";

    private final Screen screen = new Screen();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; login and the share test call Backend.start() again to reach
        // it for the sent code and the base URL.
        Backend.start();
    }

    @After
    public void logout() {
        screen.close();
        ProfileLogic.getInstance().logout();
        // Butterknife's debouncing listener turns this static flag off on a click and back on in a
        // posted task; a test that ends before that task runs would leave the next test's first
        // tap ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A static of the fragment, so it outlives the page; setting it back to 0 starts every
        // test from the same value.
        ReflectionHelpers.setStaticField(PinWareFragment.class, "sNumber", 0);
    }

    private static void login(String phone) throws Exception {
        // With the main-thread scheduler swapped for trampoline, work the sign-in posts to the
        // main thread runs at once on the test thread, so the blocking calls below can return;
        // reset puts the real scheduler back for the pages.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode(phone).blockingAwait();
        // The code passed is the one the backend recorded for this phone on the call above.
        profile.loginWithCode(phone, Backend.start().lastCode(phone), "").blockingGet();
        RxAndroidPlugins.reset();
    }

    private void openWare(String url) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains(TITLE), 5000));
    }

    /** The extras of the order confirmation page, once it is on top. */
    private Bundle confirmPage() {
        assertTrue(String.valueOf(screen.current()),
                screen.waitFor(() -> screen.current() instanceof PinOrderConfirmActivity, 5000));
        return screen.current().getIntent().getExtras();
    }

    @Test
    public void showsTheWareWithItsSpecGroupsAndParameters() {
        openWare("native://PinWareDetail?ware_id=1");
        assertTrue(screen.current() instanceof PinWareActivity);
        assertTrue(screen.texts().contains("已选：60cm"));
        assertTrue(screen.texts().contains("王女士的团"));
        assertTrue(screen.texts().contains("高温陶瓷"));
        assertTrue(screen.texts().contains("发起拼团"));
    }

    @Test
    public void anOrdinaryWaresServiceTagsShowThePlainIcon() {
        openWare("native://PinWareDetail?ware_id=1"); // promotion kind 1: not a credit ware
        TextView tag = (TextView) screen.find("小户型收纳的十个妙招");
        // Index 0 of the relative drawables is the start one; its resource id must be pin_gou.
        assertEquals(com.eldedor.app.decor.R.drawable.pin_gou,
                shadowOf(tag.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
    }

    @Test
    public void eachWareShowsItsOwnTitleAndPrice() {
        // Routed directly because openWare waits for ware 1's title.
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://PinWareDetail?ware_id=2");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("九牧 | 恒温花洒 三出水"), 5000));
        assertTrue(screen.texts().contains("2299"));
    }

    @Test
    public void buyingAloneOpensTheConfirmPageWithTheWareAndItsSpec() throws Exception {
        // Each test signs in with its own number; the collect test, for one, needs the ware
        // uncollected at first, which a user shared with another test could break.
        login("13900000911");
        openWare("native://PinWareDetail?ware_id=1");
        screen.tap("单独购买");
        Bundle extras = confirmPage();
        assertEquals("1", extras.getString("ware_id"));
        // "1" marks a single buy; the group buy tests expect "0".
        assertEquals("1", extras.getString("alone"));
        assertEquals("60cm", extras.getString("nature"));
    }

    @Test
    public void groupBuyingAsksForTheSpecThenOpensTheConfirmPageOfTheChosenWare() throws Exception {
        login("13900000912");
        openWare("native://PinWareDetail?ware_id=1");
        screen.tap("发起拼团");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.find("立即购买") != null, 3000));
        screen.tap("80cm"); // the spec of ware 8
        screen.tap("立即购买");
        Bundle extras = confirmPage();
        // The extras carry the ware of the chosen spec, 8, not the opened ware 1.
        assertEquals("8", extras.getString("ware_id"));
        assertEquals("80cm", extras.getString("nature"));
        assertEquals("0", extras.getString("alone"));
    }

    @Test
    public void joiningAWaitingGroupOpensTheConfirmPageOfThatGroup() throws Exception {
        login("13900000913");
        openWare("native://PinWareDetail?ware_id=1");
        screen.tap("王女士的团");
        Bundle extras = confirmPage();
        // Tapping the waiting group hands over its id, 31, so the order joins that group.
        assertEquals("31", extras.getString("group_id"));
        assertEquals("0", extras.getString("alone"));
    }

    @Test
    public void buyingSignedOutOpensTheLoginPage() {
        openWare("native://PinWareDetail?ware_id=1");
        screen.tap("单独购买");
        // Not signed in, so the buy leads to LoginActivity instead of the confirm page.
        assertTrue(String.valueOf(screen.current()), screen.waitFor(() -> screen.current() instanceof LoginActivity, 3000));
    }

    @Test
    public void collectingIsKeptByTheServer() throws Exception {
        login("13900000914");
        openWare("native://PinWareDetail?ware_id=1");
        assertEquals(false, ((Checkable) screen.find("收藏")).isChecked());
        screen.tap("收藏");
        Activity first = screen.current();
        // The first page is finished and the looper settled before reopening, so the checked state
        // below comes from a new page loading it from the server, not from the tapped view.
        first.finish();
        screen.settle();
        openWare("native://PinWareDetail?ware_id=1");
        assertTrue(((Checkable) screen.find("收藏")).isChecked());
    }

    @Test
    public void aRouteWithoutWareIdShowsTheServersRefusal() {
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://PinWareDetail");
        // Without ware_id the server refuses; its message shows as a toast, the page stays open
        // and no buy button appears.
        assertTrue(screen.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(screen.current() instanceof PinWareActivity);
        assertTrue(screen.find("发起拼团") == null);
    }

    @Test
    public void copyingTheShareLinkCopiesTheWaresLink() throws Exception {
        openWare("native://PinWareDetail?ware_id=1");
        // The share icon has no text to tap, so it is clicked by id; settle lets the share sheet
        // show before 复制链接 is tapped.
        screen.current().findViewById(com.eldedor.app.decor.R.id.img_pin_detail_title_share).performClick();
        screen.settle();
        screen.tap("复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        // Only the start is fixed: the backend's base URL followed by h5/ware/1.
        assertTrue(copied, copied.startsWith(Backend.start().baseUrl() + "h5/ware/1"));
    }
}
