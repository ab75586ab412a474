package com.eldedor.app.decor.page.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.historyright.HistoryRightActivity;
import com.eldedor.app.decor.page.tokengoods.TokenGoodsActivity;
import com.eldedor.app.decor.page.vip.VipActivity;
import com.eldedor.app.decor.page.vipgift.VipGiftActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.ProfileLogic;
import com.eldedor.app.model.profile.bean.VipGiftBean;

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
 * The member pages opened by their routes (native://Vip, VipGift, HistoryRight,
 * TokenGoods) for a signed-in member, with the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class VipPagesTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void logout() {
        screen.close();
        ProfileLogic.getInstance().logout();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void login(String phone) throws Exception {
        // Trampoline makes main-thread Rx work run inline, so blockingAwait and blockingGet return
        // on the test thread; reset restores the default afterwards.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode(phone).blockingAwait();
        profile.loginWithCode(phone, Backend.start().lastCode(phone), "").blockingGet();
        RxAndroidPlugins.reset();
    }

    private void open(String url, Class<?> page) {
        // Routed from the application context, as a link from outside a page would be.
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        // Waits until the page on top is of the expected class; on failure the message names the
        // page that was there instead.
        assertTrue(String.valueOf(screen.current()), screen.waitFor(() -> page.isInstance(screen.current()), 5000));
        // Settles after the page appears, so callers can read its texts straight away without
        // polling.
        screen.settle();
    }

    /** The page as the route native://TokenGoods?orderId=…&issueId=… opens it (the gift page's button). */
    private static Intent tokenGoods(String orderId, String issueId) {
        // Built by hand with the ids that the gift page's button would pass.
        return new Intent(RuntimeEnvironment.getApplication(), TokenGoodsActivity.class)
                .putExtra("orderId", orderId).putExtra("issueId", issueId);
    }

    private void type(int id, String text) {
        ((EditText) screen.current().findViewById(id)).setText(text);
    }

    @Test
    public void vipPageListsTheRightsAndItsGiftRowOpensTheGiftOfTheOrder() throws Exception {
        login("13900000921");
        open("native://Vip", VipActivity.class);
        // Exactly two detail links are expected.
        assertEquals(screen.texts().toString(), 2, screen.texts().stream().filter("查看详情"::equals).count());
        screen.tap("查看详情"); // the last row: the gift of the membership
        assertTrue(screen.waitFor(() -> screen.current() instanceof VipGiftActivity, 3000));
        // Order 71 is the membership whose gift the later tests also use.
        assertEquals("71", screen.current().getIntent().getStringExtra("orderId"));
    }

    @Test
    public void historyRightShowsThePastMemberships() throws Exception {
        login("13900000922");
        open("native://HistoryRight", HistoryRightActivity.class);
        // No waitFor is needed here, because open has already settled the page.
        assertTrue(screen.texts().toString(), screen.texts().contains("第五届兔狗家装节"));
        assertTrue(screen.texts().contains("上海世博展览馆1号馆"));
    }

    @Test
    public void vipGiftShowsWhereTheGiftIsHandedOutAndLeadsToDelivery() throws Exception {
        login("13900000923");
        open("native://VipGift?orderId=71", VipGiftActivity.class);
        assertTrue(screen.texts().toString(), screen.texts().contains("上海世博展览馆1号馆"));
        // The apply button is found by id and clicked directly rather than tapped by its text.
        screen.current().findViewById(com.eldedor.app.decor.R.id.img_vip_gift_apply).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof TokenGoodsActivity, 3000));
        assertEquals("71", screen.current().getIntent().getStringExtra("orderId"));
        assertEquals("6", screen.current().getIntent().getStringExtra("issueId"));
    }

    @Test
    public void tokenGoodsSendsTheDeliveryAddressThenCloses() throws Exception {
        login("13900000924");
        // Launched directly with order 71 and issue 6, the pair the gift page passed in the test
        // above.
        TokenGoodsActivity page = screen.launch(TokenGoodsActivity.class, tokenGoods("71", "6"));
        type(com.eldedor.app.decor.R.id.et_name, "张三");
        type(com.eldedor.app.decor.R.id.et_phone_number, "13900000924");
        type(com.eldedor.app.decor.R.id.et_vipgift_address, "浦东新区锦绣路100弄");
        screen.tap("确认提货");
        // Polls the page's isFinishing until the submit closes it.
        assertTrue(screen.waitFor(page::isFinishing, 3000));
        // The gift of the order now reads as applied for (status 3), the other order's not.
        int[] status = {-1, -1};
        // Both orders are queried: 71 should now be applied for, while 61 is the control that must
        // stay untouched.
        for (int order : new int[]{71, 61}) {
            // The answers arrive through a callback, so each one is written into the effectively
            // final array: 71 goes to slot 0 and 61 to slot 1.
            ModelFactory.getProfileService().getVipGift(order, new ProfileInterface.GetGiftForVipCallBack() {
                @Override
                public void onSuccess(VipGiftBean gift) {
                    status[order == 71 ? 0 : 1] = gift.getStatus();
                }

                @Override
                public void onFailed(int code, String message) {
                }

                @Override
                public void onAuthFailed() {
                }
            });
        }
        // Passes only when order 71 reads 3 and order 61 reads 0. A slot still at -1 means its
        // answer has not come yet, so the check keeps polling.
        assertTrue(screen.waitFor(() -> status[0] == 3 && status[1] == 0, 3000));
    }

    @Test
    public void tokenGoodsWithAMalformedPhoneShowsTheServersRefusal() throws Exception {
        login("13900000925");
        screen.launch(TokenGoodsActivity.class, tokenGoods("71", "6"));
        type(com.eldedor.app.decor.R.id.et_name, "张三");
        // A seven-digit phone number, which the server refuses.
        type(com.eldedor.app.decor.R.id.et_phone_number, "1390000");
        type(com.eldedor.app.decor.R.id.et_vipgift_address, "浦东新区锦绣路100弄");
        screen.tap("确认提货");
        assertTrue(screen.waitFor(() -> "请填写正确的姓名、手机号和地址".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The refusal keeps the form open, so what was typed is not lost.
        assertTrue(!screen.current().isFinishing());
    }

    @Test
    public void tokenGoodsWithoutItsIdsIsRefused() throws Exception {
        login("13900000926");
        // Launched with no extras at all.
        TokenGoodsActivity page = screen.launch(TokenGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TokenGoodsActivity.class));
        // Read without waiting, so the refusal toast has to appear while the page is being
        // launched.
        assertEquals("该页面不能直接跳转", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
