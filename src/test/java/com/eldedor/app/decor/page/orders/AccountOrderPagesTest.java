package com.eldedor.app.decor.page.orders;

import static com.eldedor.app.decor.page.orders.Shopper.open;
import static com.eldedor.app.decor.page.orders.Shopper.route;
import static com.eldedor.app.decor.page.orders.Shopper.sees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.couponlist.CouponListActivity;
import com.eldedor.app.decor.page.installmentresult.InstallmentResultActivity;
import com.eldedor.app.decor.page.mydecorfund.MyDecorFundActivity;
import com.eldedor.app.decor.page.payresult.PayResultActivity;
import com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity;
import com.eldedor.app.decor.page.redeemorders.RedeemOrderActivity;
import com.eldedor.app.decor.page.tuanorderdetail.TuanOrderDetailActivity;
import com.eldedor.app.decor.page.tuanorderquery.TuanOrderQueryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account's other order pages, each opened by its app URL: coupons, redeemed wares, group buy
 * orders, the decor fund and paying the rest of an order in instalments.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOrderPagesTest {

    /** The user's redeemed orders, a page at a time. */
    private static final String REDEEM_HISTORY = "tgjzapp/credit/history";

    private final Screen screen = new Screen();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        Shopper.signIn();
    }

    @After
    public void leave() throws Exception {
        Backend.start().fail(REDEEM_HISTORY, null);
        Shopper.leave(screen);
    }

    @Test
    public void couponListShowsTheUnusedCoupons() {
        route(screen, "native://CouponList", CouponListActivity.class);
        sees(screen, "未使用");
        sees(screen, "满1000减100");
    }

    /** The redeem button waits for a code; a code the server holds is taken once, then refused. */
    @Test
    public void redeemCodeIsTakenOnceAndRefusedAfter() {
        Activity page = route(screen, "native://CouponList", CouponListActivity.class);
        sees(screen, "兑换");
        assertFalse(screen.find("兑换").isEnabled());
        EditText code = page.findViewById(R.id.edit_coupon);
        code.setText("TOGO100");
        screen.tap("兑换");
        sees(screen, "兑换成功, 快去逛逛吧!");
        screen.tap("下次吧");
        sees(screen, "兑换券 满1000减100");
        screen.tap("兑换");
        assertTrue(screen.waitFor(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()), 8000));
        code.setText("NOSUCHCODE");
        screen.tap("兑换");
        assertTrue(screen.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    /** Each order once: the page after the last comes back empty and ends the list. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the list's end in sight, so it loads the next page
    public void redeemOrdersListTheRedeemedWares() {
        route(screen, "native://RedeemOrder", RedeemOrderActivity.class);
        sees(screen, "不锈钢厨房置物架");
        sees(screen, "800狗粮");
        sees(screen, "没有更多数据");
        assertEquals(1, screen.texts().stream().filter("不锈钢厨房置物架"::equals).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the list's end in sight, so it loads the next page
    public void redeemOrdersStayWhenThePhoneTurns() {
        route(screen, "native://RedeemOrder", RedeemOrderActivity.class);
        sees(screen, "没有更多数据");
        screen.current().recreate(); // the phone is turned
        screen.settle();
        sees(screen, "不锈钢厨房置物架");
        sees(screen, "硅藻泥浴室地垫");
    }

    /** The next page refused by the server: the list's end offers to try again. */
    @Test
    public void redeemOrdersNextPageRefusedOffersARetry() throws Exception {
        route(screen, "native://RedeemOrder", RedeemOrderActivity.class);
        sees(screen, "不锈钢厨房置物架");
        Backend.start().fail(REDEEM_HISTORY, "服务器繁忙");
        screen.swipe("up");
        sees(screen, "加载失败，请点我重试");
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the second order on screen
    public void tuanOrderQueryListsTheOrdersAndOpensOne() {
        route(screen, "native://OrderQuery", TuanOrderQueryActivity.class);
        sees(screen, "索菲亚衣柜");
        sees(screen, "¥200");
        // Each tab loads its own list; the next tab's may come first, out of sight.
        assertTrue(screen.waitFor(() -> screen.findInSight("索菲亚衣柜") != null, 8000));
        screen.tap("索菲亚衣柜");
        screen.waitFor(() -> screen.current() instanceof TuanOrderDetailActivity, 8000);
        assertSame(TuanOrderDetailActivity.class, screen.current().getClass());
        assertEquals("2", screen.current().getIntent().getStringExtra("order_id"));
        TextView brand = screen.current().findViewById(R.id.build_order_detail_title);
        assertTrue(screen.waitFor(() -> "索菲亚衣柜".equals(brand.getText().toString()), 8000));
        sees(screen, "200元");
    }

    @Test
    public void decorFundListsItsLogs() {
        route(screen, "native://MyDecorFund", MyDecorFundActivity.class);
        sees(screen, "1：北欧风三居室改造实录");
    }

    /** Instalments of the user's order (ware 2, 2299): confirming waits for a code, then the pay result shows the order paid. */
    @Test
    public void installmentConfirmedWithTheCodeOpensThePaidResult() {
        Shopper.addAddress(screen, "王小明", "13912345678");
        open(screen, PinOrderConfirmActivity.class, "ware_id", "2", "alone", "1");
        sees(screen, "王小明");
        screen.tap("立即支付");
        screen.waitFor(() -> screen.current() instanceof PayResultActivity, 8000);
        int orderId = ReflectionHelpers.getStaticField(PayResultActivity.class, "mOrderId");
        Activity page = route(screen, "native://InstallmentResult?order_id=" + orderId, InstallmentResultActivity.class);
        sees(screen, "¥ 2299.0");
        sees(screen, "12期");
        sees(screen, "191.58"); // 2299 over 12 months
        sees(screen, "您的手机号为：" + Shopper.phone);
        screen.tap("确认分期");
        assertSame(page, screen.current());
        screen.tap("发送验证码");
        ((EditText) page.findViewById(R.id.edit_verification_code)).setText("123456");
        screen.tap("确认分期");
        screen.waitFor(() -> screen.current() instanceof PayResultActivity, 8000);
        assertEquals("1", screen.current().getIntent().getStringExtra("pay_result"));
        sees(screen, "分期成功");
    }
}
