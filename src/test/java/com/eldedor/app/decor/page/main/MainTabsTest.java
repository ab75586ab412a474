package com.eldedor.app.decor.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.eldedor.app.core.router.Mapping;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.notification.PopupNotification;
import com.eldedor.app.decor.page.articledetail.ArticleDetailActivity;
import com.eldedor.app.decor.page.decortopicdetail.DecorTopicDetailActivity;
import com.eldedor.app.decor.page.main.decor.DecorFragment;
import com.eldedor.app.decor.page.main.home.HomeFragment;
import com.eldedor.app.decor.page.main.home.HomeViewModel;
import com.eldedor.app.decor.page.main.redeem.RedeemCenterFragment;
import com.eldedor.app.decor.page.main.redeem.RedeemCenterViewModel;
import com.eldedor.app.decor.page.newmycollection.NewMyCollectionActivity;
import com.eldedor.app.decor.page.pinorderlists.PinOrderListsActivity;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.home.bean.HomeConfigBean;
import com.eldedor.app.model.ju.bean.SuperBrandDayModel;
import com.eldedor.app.model.profile.ProfileLogic;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The main tabs: MainActivity opened as the Router opens it (native://Main), its tabs
 * filled by the backend stand-in, their entries routed to their pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class MainTabsTest {

    /** The home tab's recommended channel list. */
    private static final String RECOMMENDED_LIST = "tgjzapp/app-index/get-rand-list";

    private final Screen screen = new Screen();
    private final boolean routerLoaded = Router.isRouterTableLoaded;
    /** The routes a test caught instead of opening a page not yet in the build. */
    private final List<Uri> routed = new ArrayList<>();
    private final List<String> caught = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void routes() {
        // The Router's table as PageModule names these pages.
        Router.registerPages(Arrays.asList(
                new Mapping("18000", "ArticleDetail", ArticleDetailActivity.class, false),
                new Mapping("18110", "DecorTopicDetail", DecorTopicDetailActivity.class, false),
                new Mapping("13902", "PinOrderList", PinOrderListsActivity.class, true),
                new Mapping("NewMyCollection", NewMyCollectionActivity.class, true)));
        Router.isRouterTableLoaded = true;
    }

    @After
    public void leaveNothing() throws Exception {
        screen.close();
        Backend.start().fail(RECOMMENDED_LIST, null);
        Backend.start().fail("ju/real-case/apply", null);
        Backend.start().fail("ju/index/entrance", null);
        if (ProfileLogic.getInstance().isUserLogin()) {
            ProfileLogic.getInstance().logout();
        }
        Map<String, ?> custom = ReflectionHelpers.getStaticField(Router.class, "mCustomRouteMap");
        for (String host : caught) {
            custom.remove(host);
        }
        Router.isRouterTableLoaded = routerLoaded;
        ReflectionHelpers.setStaticField(PopupNotification.class, "mInstanceReference", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Routes to a page of a part not yet in the build are caught here. */
    private void catchRoute(String host) {
        caught.add(host);
        Router.registerCustomRoutePage(host, (context, uri) -> routed.add(uri));
    }

    private MainActivity launch(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = screen.launch(MainActivity.class, intent);
        assertTrue(screen.waitFor(() -> screen.texts().contains("我的"), 5000));
        return main;
    }

    private boolean shows(String text) {
        return screen.waitFor(() -> screen.texts().contains(text), 5000);
    }

    private static void login(String phone) throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode(phone).blockingAwait();
        profile.loginWithCode(phone, Backend.start().lastCode(phone), "").blockingGet();
        RxAndroidPlugins.reset();
    }

    @Test
    public void homeListsTheRecommendedChannelAndACardOpensItsArticle() {
        launch(new Intent());
        assertTrue(screen.texts().toString(), shows("卫生间防水怎么做"));
        assertTrue(shows("旧房改造专题"));
        assertEquals("5 条新内容", ShadowToast.getTextOfLatestToast());
        // The list asks for the next page as its end comes near.
        assertTrue(screen.texts().toString(), shows("阳台改造成书房"));

        screen.tap("卫生间防水怎么做");

        assertTrue(screen.current() instanceof ArticleDetailActivity);
        assertEquals("21", screen.current().getIntent().getStringExtra("id"));
    }

    @Test
    public void homeListRefusedByTheServerShowsItsMessage() throws Exception {
        Backend.start().fail(RECOMMENDED_LIST, "服务器开小差了，请稍后再试");
        launch(new Intent());

        assertTrue(screen.waitFor(
                () -> "服务器开小差了，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(screen.texts().contains("卫生间防水怎么做"));
    }

    @Test
    public void homeConfigWithFewerToolShortcutsThanImagesShowsTheOnesItHas() {
        MainActivity main = launch(new Intent());
        ViewGroup images = main.findViewById(R.id.layoutFixRes);
        assertTrue(screen.waitFor(() -> images.isShown(), 5000));
        HomeViewModel home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).map(f -> ((HomeFragment) f).getViewModel()).findFirst().get();
        // The server's config, this time with one tool shortcut for the two images.
        HomeConfigBean served = home.getHomeConfigModel().getValue();
        home.getHomeConfigModel().setValue(new HomeConfigBean(served.getAdvertisementData(),
                served.getBannerList(), served.getToolShortcutsList().subList(0, 1), served.getIconList(), served.getTopTitleList()));
        assertTrue(images.getChildAt(0).isShown());
        assertFalse(images.getChildAt(1).isShown());
    }

    @Test
    public void homeTopicCardOpensTheTopic() {
        launch(new Intent());
        assertTrue(shows("旧房改造专题"));

        screen.tap("旧房改造专题");
        assertTrue(screen.current() instanceof DecorTopicDetailActivity);
        assertEquals("1", screen.current().getIntent().getStringExtra("topic_id"));
    }

    @Test
    public void closingTheHomePopupBringsTheNotificationDialog() {
        // The home page asks once; an earlier test's home page may have asked already (the model
        // keeps the first application's preferences).
        BaseLogic.getContext().getSharedPreferences("home", 0).edit().remove("ask_notification").commit();
        launch(new Intent());
        // The popup chain's image popup; once closed, the chain asks to turn notifications on.
        assertTrue(screen.waitFor(() -> Screen.roots().size() > 1, 5000));
        screen.tap("img_close");

        assertTrue(screen.texts().toString(), shows("开启通知"));
        // Its button is on the screen, below the dialog's cover.
        int[] at = new int[2];
        screen.find("马上打开").getLocationOnScreen(at);
        assertTrue(at[1] < RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels);
    }

    /** An update offered earlier in this run is not offered again; the popups after it still come. */
    @Test
    public void homePopupsFollowAnUpdateOfferedEarlierInTheRun() throws Exception {
        Backend.start().release("7.0.0");
        com.eldedor.app.decor.DecorApplication.INSTANCE.setUpdateDialogShown(true);
        try {
            launch(new Intent());
            assertTrue(screen.waitFor(() -> Screen.roots().size() > 1, 5000));
        } finally {
            Backend.start().release(null);
        }
    }

    @Test
    public void decorAndRedeemTabsShowWhatTheServerServes() {
        launch(new Intent());

        screen.tap("装修");
        // The heading names the selected city (an earlier page may have chosen one).
        assertTrue(screen.texts().toString(), screen.waitFor(
                () -> screen.texts().stream().anyMatch(t -> t.endsWith("口碑装修公司")), 5000));
        assertTrue(shows("欧派橱柜"));

        screen.tap("狗粮商城");
        assertTrue(screen.texts().toString(), shows("兑换记录"));
        assertTrue(shows("2299"));
    }

    /** A brand day loaded yesterday, none of whose products starts today, shows its first product. */
    @Test
    public void redeemTabShowsABrandDayWithNoProductStartingToday() {
        MainActivity main = launch(new Intent());
        screen.tap("狗粮商城");
        assertTrue(shows("兑换记录"));
        RedeemCenterViewModel redeem = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RedeemCenterFragment).map(f -> ((RedeemCenterFragment) f).getViewModel()).findFirst().get();
        // The five days up to yesterday, as the tab kept them past midnight.
        long yesterday = System.currentTimeMillis() / 1000 - 24 * 3600;
        List<SuperBrandDayModel.Product> products = new ArrayList<>();
        for (int day = 0; day < 5; day++) {
            long start = yesterday - (4 - day) * 24 * 3600;
            products.add(new SuperBrandDayModel.Product(3, 10, "", "大牌好货 " + day, 100, 200f, "", "已开抢", start, start, day + 1));
        }
        ArrayList<Object> models = new ArrayList<>(redeem.getRedeemCenterList().getValue());
        models.add(0, new SuperBrandDayModel("每日大牌", products));
        redeem.getRedeemCenterList().setValue(models);
        assertTrue(screen.texts().toString(), shows("大牌好货 0"));
    }

    /** The 装修 tab's 免费预约 books with the phone in its field: the user's reservations list it. */
    @Test
    public void decorTabReservationIsListedUnderThePhone() throws Exception {
        login("13900000503");
        launch(new Intent());
        screen.tap("装修");
        assertTrue(shows("免费预约量房设计"));
        screen.tap("免费预约量房设计");
        assertTrue(shows("免费预约装修公司"));
        screen.tap("免费预约");
        assertTrue(screen.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        screen.open("native://ReserveList");
        assertTrue(screen.texts().toString(), shows("已预约"));
    }

    /** A company's coupon the server refuses: the loading dialog goes once the answer is in. */
    @Test
    public void decorTabCouponRefusedByTheServerClosesTheLoadingDialog() throws Exception {
        login("13900000504");
        launch(new Intent());
        screen.tap("装修");
        assertTrue(shows("欧派橱柜"));
        Backend.start().fail("ju/real-case/apply", "领取失败");
        screen.tap("imgDecorCoupon");
        screen.settle();
        assertFalse(Screen.roots().stream().anyMatch(v -> v.findViewById(R.id.img_loading) != null));
    }

    /** The 装修 tab tapped again reloads it; a reload the server refuses stops the spinner. */
    @Test
    public void decorTabReloadRefusedByTheServerStopsTheSpinner() throws Exception {
        MainActivity main = launch(new Intent());
        screen.tap("装修");
        assertTrue(shows("欧派橱柜"));
        Backend.start().fail("ju/index/entrance", "服务器繁忙");
        screen.tap("装修");
        screen.settle();
        SwipeRefreshLayout refresh = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DecorFragment).findFirst().get().requireView().findViewById(R.id.layoutRefresh);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void accountTabSignedOutOffersLoginAndSignedInShowsTheUser() throws Exception {
        launch(new Intent());
        screen.tap("我的");
        assertTrue(shows("立即登录"));

        login("13900000501");
        screen.tap("首页");
        screen.tap("我的");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> !screen.texts().contains("立即登录"), 5000));
    }

    @Test
    public void accountTabOpensOrdersCollectionsAndSettings() throws Exception {
        catchRoute("SystemSetting");
        login("13900000502");
        Activity main = launch(new Intent());
        screen.tap("我的");
        // Once the index is in, the counts are the user's: the 3 unused coupons every user holds, nothing collected or followed yet.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> {
            List<String> texts = screen.texts();
            return "3".equals(texts.get(texts.indexOf("优惠券") - 1)) && "0".equals(texts.get(texts.indexOf("收藏") - 1))
                    && "0".equals(texts.get(texts.indexOf("关注") - 1));
        }, 5000));

        screen.tap("我的订单");
        assertTrue(screen.current() instanceof PinOrderListsActivity);
        screen.current().finish();
        screen.settle();
        assertTrue(screen.current() == main);

        screen.tap("收藏");
        assertTrue(screen.current() instanceof NewMyCollectionActivity);
        screen.current().finish();
        screen.settle();

        screen.tap("设置");
        assertEquals(1, routed.size());
        assertEquals("native://SystemSetting", routed.get(0).toString());
    }

    @Test
    public void tagOfANewIntentSwitchesTheTab() {
        MainActivity main = launch(new Intent());
        assertFalse(screen.texts().contains("立即登录"));

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(main, MainActivity.class).putExtra(MainActivityKt.EXTRA_TAG, "me"));
        screen.settle();

        assertTrue(shows("立即登录"));
    }

    @Test
    public void jumpUrlOpensItsPageOverTheTabs() {
        // The tabs are built when their config comes, and a stopped main page hears it only on
        // coming back: on a busy machine the linked page is on top first, so only it is awaited.
        screen.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivityKt.EXTRA_JUMP_URL, "native://ArticleDetail?id=22"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof ArticleDetailActivity, 5000));
        assertEquals("22", screen.current().getIntent().getStringExtra("id"));
    }

    @Test
    public void backTwiceLeavesForTheHomeScreenOnceOnlyWarns() {
        MainActivity main = launch(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void pushedMessageReachesTheMainPageAndItsPopupOpensTheLink() {
        MainActivity main = launch(new Intent());
        assertNotNull(ReflectionHelpers.getField(main, "mNotificationService"));
        // The popup rings the notification sound, which this machine's media player knows.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(100, 0));

        // The push SDK hands a message to the handler NotificationService gave it.
        UMessage message = new UMessage();
        message.title = "装修旺季优惠来了";
        message.extra = Collections.singletonMap("url", "native://ArticleDetail?id=23");
        PushAgent.getInstance(main).getMessageHandler().handleMessage(main, message);

        assertTrue(screen.texts().toString(), shows("装修旺季优惠来了"));
        screen.tap("装修旺季优惠来了");

        assertTrue(screen.current() instanceof ArticleDetailActivity);
        assertEquals("23", screen.current().getIntent().getStringExtra("id"));
    }
}
