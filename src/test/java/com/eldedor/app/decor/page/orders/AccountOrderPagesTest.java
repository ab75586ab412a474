package com.eldedor.app.decor.page.orders;

import static com.eldedor.app.decor.page.orders.Shopper.route;
import static com.eldedor.app.decor.page.orders.Shopper.sees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.couponlist.CouponListActivity;
import com.eldedor.app.decor.page.installmentresult.InstallmentResultActivity;
import com.eldedor.app.decor.page.mydecorfund.MyDecorFundActivity;
import com.eldedor.app.decor.page.payresult.PayResultActivity;
import com.eldedor.app.decor.page.redeemorders.RedeemOrderActivity;
import com.eldedor.app.decor.page.tuanorderdetail.TuanOrderDetailActivity;
import com.eldedor.app.decor.page.tuanorderquery.TuanOrderQueryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account's other order pages, each opened by its app URL: coupons, redeemed wares, group buy
 * orders, the decor fund and paying the rest of an order in instalments.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOrderPagesTest {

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
    public void leave() {
        Shopper.leave(screen);
    }

    @Test
    public void couponListShowsTheUnusedCoupons() {
        route(screen, "native://CouponList", CouponListActivity.class);
        sees(screen, "未使用");
        sees(screen, "北欧风三居室改造实录");
    }

    @Test
    public void redeemOrdersListTheRedeemedWares() {
        route(screen, "native://RedeemOrder", RedeemOrderActivity.class);
        sees(screen, "不锈钢厨房置物架");
        sees(screen, "800狗粮");
    }

    @Test
    public void tuanOrderQueryListsTheOrdersAndOpensOne() {
        route(screen, "native://OrderQuery", TuanOrderQueryActivity.class);
        sees(screen, "张晓梅");
        screen.tap("张晓梅");
        screen.waitFor(() -> screen.current() instanceof TuanOrderDetailActivity, 8000);
        assertSame(TuanOrderDetailActivity.class, screen.current().getClass());
    }

    @Test
    public void decorFundListsItsLogs() {
        route(screen, "native://MyDecorFund", MyDecorFundActivity.class);
        sees(screen, "1：北欧风三居室改造实录");
    }

    /** Instalments: confirming waits for a code, then the pay result shows the order paid. */
    @Test
    public void installmentConfirmedWithTheCodeOpensThePaidResult() {
        Activity page = route(screen, "native://InstallmentResult?order_id=1", InstallmentResultActivity.class);
        sees(screen, "¥ 1999.0");
        sees(screen, "12期");
        screen.tap("确认分期");
        assertSame(page, screen.current());
        screen.tap("发送验证码");
        ((EditText) page.findViewById(R.id.edit_verification_code)).setText("123456");
        screen.tap("确认分期");
        screen.waitFor(() -> screen.current() instanceof PayResultActivity, 8000);
        assertEquals("1", screen.current().getIntent().getStringExtra("pay_result"));
    }
}
