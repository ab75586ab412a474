package com.eldedor.app.decor.page.orders;

import static com.eldedor.app.decor.page.orders.Shopper.open;
import static com.eldedor.app.decor.page.orders.Shopper.sees;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.addressedit.AddressEditActivity;
import com.eldedor.app.decor.page.addressmanager.AddressManagerActivity;
import com.eldedor.app.decor.page.couponselect.CouponSelectActivity;
import com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity;
import com.eldedor.app.decor.page.tuanorderdetail.TuanOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Addresses (added, refused when malformed, listed), choosing a coupon for an order, and a group
 * buy order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressAndCouponPagesTest {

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

    private void submitAddress(String name, String phone) {
        Activity page = open(screen, AddressEditActivity.class);
        AddressForm.fill(page, name, phone, "锦绣路100弄");
        screen.tap("保存");
        screen.settle();
    }

    @Test
    public void savedAddressIsListedByTheManager() {
        submitAddress("王小明", "13912345678");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        open(screen, AddressManagerActivity.class);
        sees(screen, "锦绣路100弄");
    }

    @Test
    public void emptyNameIsRefused() {
        submitAddress("", "13912345678");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedPhoneIsRefused() {
        submitAddress("王小明", "12345");
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponChosenForTheOrderGoesBackToIt() {
        open(screen, PinOrderConfirmActivity.class, "ware_id", "1");
        sees(screen, "2张可用");
        screen.tap("2张可用");
        screen.waitFor(() -> screen.current() instanceof CouponSelectActivity, 8000);
        Activity select = screen.current();
        sees(screen, "满1000减100");
        screen.tap("满1000减100");
        assertEquals(200, shadowOf(select).getResultCode());
        assertEquals(11, shadowOf(select).getResultIntent().getIntExtra("coupon_select_id", 0));
    }

    @Test
    public void tuanOrderDetailShowsTheOrder() {
        open(screen, TuanOrderDetailActivity.class, "order_id", "1");
        sees(screen, "欧派橱柜");
        sees(screen, "核销码: A1  B2");
    }
}
