package com.eldedor.app.decor.page.orders;

import static com.eldedor.app.decor.page.orders.Shopper.open;
import static com.eldedor.app.decor.page.orders.Shopper.route;
import static com.eldedor.app.decor.page.orders.Shopper.sees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.expressinfo.DeliveryInfoActivity;
import com.eldedor.app.decor.page.payresult.PayResultActivity;
import com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity;
import com.eldedor.app.decor.page.pinorderdetail.PinOrderDetailActivity;
import com.eldedor.app.decor.page.pinorderdetails.PinOrderDetailsActivity;
import com.eldedor.app.decor.page.pinorderlist.PinOrderListActivity;
import com.eldedor.app.decor.page.pinorderlists.PinOrderListsActivity;
import com.eldedor.app.decor.page.storeaddresslist.StoreAddressListActivity;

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
 * Confirming an order and following it: the pay result, the order list, the detail, the delivery
 * track, cancelling, and the server's refusal shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPagesTest {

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

    /** Confirms ware 2 (its spec 三出水) with the user's address and pays; the Alipay stand-in leaves it unpaid. */
    private Activity placeOrder() {
        Shopper.addAddress(screen, "王小明", "13912345678");
        open(screen, PinOrderConfirmActivity.class, "ware_id", "2", "alone", "1");
        sees(screen, "王小明");
        sees(screen, "三出水");
        sees(screen, "2张可用");
        screen.tap("立即支付");
        screen.waitFor(() -> screen.current() instanceof PayResultActivity, 8000);
        return screen.current();
    }

    /** The order the pay result page is about, as the confirm page hands it over. */
    private static String lastOrderId() {
        return String.valueOf((int) ReflectionHelpers.getStaticField(PayResultActivity.class, "mOrderId"));
    }

    @Test
    public void confirmedOrderOpensThePayResultUnpaid() {
        Activity result = placeOrder();
        assertEquals(PayResultActivity.class, result.getClass());
        assertEquals(String.valueOf(PayResultActivity.PAY_FAILED), result.getIntent().getStringExtra("pay_result"));
    }

    @Test
    public void confirmWithoutAddressAsksForOne() {
        open(screen, PinOrderConfirmActivity.class, "ware_id", "1");
        sees(screen, "添加收货地址");
        screen.tap("立即支付");
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
    }

    /** The order keeps the ware bought and the address it was sent to. */
    @Test
    public void orderListShowsTheOrderAndOpensItsDetail() {
        placeOrder();
        route(screen, "native://PinOrderList", PinOrderListsActivity.class);
        sees(screen, "待付款");
        screen.tap("待付款");
        screen.waitFor(() -> screen.current() instanceof PinOrderDetailsActivity, 8000);
        sees(screen, "请在24小时内完成支付，超时订单将自动取消");
        sees(screen, "去支付");
        Activity detail = screen.current();
        assertEquals("恒温花洒 三出水", ((TextView) detail.findViewById(R.id.tv_ware_title)).getText().toString());
        assertEquals("王小明", ((TextView) detail.findViewById(R.id.tv_express_name)).getText().toString());
        assertEquals("上海上海市浦东新区锦绣路100弄", ((TextView) detail.findViewById(R.id.tv_express_address)).getText().toString());
    }

    /** Six orders are a page and one more; the page after the last comes back empty and ends the list. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp") // the list's end in sight, so it loads the next page
    public void orderListEndsAfterTheLastPage() {
        for (int i = 0; i < 6; i++) {
            placeOrder();
        }
        route(screen, "native://PinOrderList", PinOrderListsActivity.class);
        sees(screen, "没有更多数据");
    }

    /** The coupon picked on the confirm page comes off the order that is stored and shown. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the coupon row below the address on one screen
    public void chosenCouponComesOffTheOrder() {
        Shopper.addAddress(screen, "王小明", "13912345678");
        open(screen, PinOrderConfirmActivity.class, "ware_id", "2", "alone", "1");
        sees(screen, "2张可用");
        screen.tap("2张可用");
        sees(screen, "满1500减200");
        screen.tap("满1500减200");
        sees(screen, "合计: ¥2099");
        screen.tap("立即支付");
        screen.waitFor(() -> screen.current() instanceof PayResultActivity, 8000);
        open(screen, PinOrderDetailsActivity.class, "order_id", lastOrderId());
        sees(screen, "实付¥2099");
        sees(screen, "¥200");
    }

    @Test
    public void cancellingFromTheDetailMarksTheOrderCancelled() {
        placeOrder();
        String orderId = lastOrderId();
        open(screen, PinOrderDetailsActivity.class, "order_id", orderId);
        screen.tap("取消订单");
        screen.tap("确认");
        sees(screen, "已取消");
        assertEquals("取消定单成功", ShadowToast.getTextOfLatestToast());
    }

    /** 去支付 confirms the open order's ware again and pays that order, not a new one. */
    @Test
    public void payingAnOpenOrderAgainPaysThatOrder() {
        placeOrder();
        String orderId = lastOrderId();
        open(screen, PinOrderDetailsActivity.class, "order_id", orderId);
        screen.tap("去支付");
        screen.waitFor(() -> screen.current() instanceof PinOrderConfirmActivity, 8000);
        sees(screen, "恒温花洒 三出水");
        screen.tap("立即支付");
        screen.waitFor(() -> screen.current() instanceof PayResultActivity, 8000);
        assertEquals(orderId, lastOrderId());
    }

    @Test
    public void deliveryTrackOfTheOrder() {
        placeOrder();
        open(screen, DeliveryInfoActivity.class, "order_id", lastOrderId());
        sees(screen, "顺风快递");
        sees(screen, "已签收，签收人：本人");
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the store link below the order on one screen
    public void storeAddressesOfTheOrder() {
        placeOrder();
        open(screen, PinOrderDetailsActivity.class, "order_id", lastOrderId());
        screen.tap("查看门店地址");
        screen.waitFor(() -> screen.current() instanceof StoreAddressListActivity, 8000);
        sees(screen, "浦东体验店");
        sees(screen, "徐汇体验店");
    }

    /** The older order list and detail pages read the same orders. */
    @Test
    public void olderOrderListShowsTheOrderAndOpensItsDetail() {
        placeOrder();
        Activity list = open(screen, PinOrderListActivity.class);
        sees(screen, "拼装成功");
        // The order's row names its ware.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> list.findViewById(R.id.tv_item_title) != null
                && "恒温花洒 三出水".equals(((TextView) list.findViewById(R.id.tv_item_title)).getText().toString()), 8000));
        screen.tap("待付款");
        screen.waitFor(() -> screen.current() instanceof PinOrderDetailsActivity, 8000);
        sees(screen, "请在24小时内完成支付，超时订单将自动取消");
    }

    @Test
    public void olderOrderDetailShowsTheOrder() {
        placeOrder();
        open(screen, PinOrderDetailActivity.class, "order_id", lastOrderId());
        sees(screen, "待付款");
        sees(screen, "12人团");
        sees(screen, "姓名");
    }

    @Test
    public void unknownOrderShowsTheServersMessage() {
        open(screen, PinOrderDetailsActivity.class, "order_id", "999999");
        screen.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
