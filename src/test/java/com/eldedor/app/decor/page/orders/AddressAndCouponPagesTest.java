/*
 * Signs a shopper in before each test and, with Backend answering, drives the address form and
 * manager, choosing a coupon on the order confirm page, and a group buy order's detail. Addresses
 * come from Shopper.addAddress or AddressForm.fill, which picks the region list's first entries,
 * so each saved address reads 上海上海市浦东新区. Shopper.leave closes the Screen after each test.
 */
package com.eldedor.app.decor.page.orders;

import static com.eldedor.app.decor.page.orders.Shopper.open;
import static com.eldedor.app.decor.page.orders.Shopper.sees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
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
 * Addresses (added with a region, edited and deleted from their row, refused when malformed,
 * listed), choosing a coupon for an order, and a group buy order's detail.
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

    /**
     * Opens the form directly, fills it and saves; settle lets the page react before the caller
     * reads the latest toast, as the two refusal tests do.
     */
    private void submitAddress(String name, String phone) {
        open(screen, AddressEditActivity.class);
        AddressForm.fill(screen, name, phone, "锦绣路100弄");
        screen.tap("保存");
        screen.settle();
    }

    /**
     * The manager's add button opens the form; the region comes from the server's region list.
     * Saving goes back, starting the main page, whose own messages may follow 提交成功.
     */
    @Test
    public void savedAddressIsListedByTheManagerWithItsRegion() {
        open(screen, AddressManagerActivity.class);
        screen.tap("添加新地址");
        assertTrue(screen.waitFor(() -> screen.current() instanceof AddressEditActivity, 8000));
        AddressForm.fill(screen, "王小明", "13912345678", "锦绣路100弄");
        sees(screen, "上海上海市浦东新区");
        screen.tap("保存");
        // showedToast looks through every toast shown, since the main page started on saving may
        // show its own after 提交成功.
        assertTrue(screen.waitFor(() -> ShadowToast.showedToast("提交成功"), 8000));
        // Closing and reopening makes the manager read its list again, so the new row shows the
        // address reached the server.
        screen.close();
        open(screen, AddressManagerActivity.class);
        sees(screen, "上海上海市浦东新区锦绣路100弄");
    }

    @Test
    public void editingFromTheRowSavesTheChange() {
        // Added through Shopper first, so the manager has a row with 编辑 and 删除.
        Shopper.addAddress(screen, "王小明", "13912345678");
        open(screen, AddressManagerActivity.class);
        sees(screen, "王小明");
        screen.tap("编辑");
        assertTrue(screen.waitFor(() -> screen.current() instanceof AddressEditActivity, 8000));
        // The form opens with the saved region filled in; only the name is changed.
        sees(screen, "上海上海市浦东新区");
        ((EditText) screen.current().findViewById(R.id.et_name)).setText("王大明");
        screen.tap("保存");
        assertTrue(screen.waitFor(() -> ShadowToast.showedToast("提交成功"), 8000));
        screen.close();
        open(screen, AddressManagerActivity.class);
        sees(screen, "王大明");
    }

    @Test
    public void deletingFromTheRowAsksThenRemovesTheAddress() {
        Shopper.addAddress(screen, "王小明", "13912345678");
        open(screen, AddressManagerActivity.class);
        sees(screen, "王小明");
        screen.tap("删除");
        sees(screen, "确定删除该地址吗？");
        screen.tap("删除"); // the dialog's, on top
        // Waits until the name has left the screen, that is, until the list came back without the
        // row.
        assertTrue(screen.waitFor(() -> !screen.texts().contains("王小明"), 8000));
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
        Activity confirm = open(screen, PinOrderConfirmActivity.class, "ware_id", "1");
        // Ware 1 costs 1999 and two coupons fit it.
        sees(screen, "合计: ¥1999");
        sees(screen, "2张可用");
        screen.tap("2张可用");
        screen.waitFor(() -> screen.current() instanceof CouponSelectActivity, 8000);
        Activity select = screen.current();
        sees(screen, "满1000减100");
        screen.tap("满1000减100");
        // The select page answers with its own code 200, not RESULT_OK, and the picked coupon's
        // id, 11; the default 0 makes a missing extra fail.
        assertEquals(200, shadowOf(select).getResultCode());
        assertEquals(11, shadowOf(select).getResultIntent().getIntExtra("coupon_select_id", 0));
        // Screen does not hand results back: the confirm page gets the pick as the system gives it.
        shadowOf(confirm).receiveResult(select.getIntent(), 200, shadowOf(select).getResultIntent());
        // With the result delivered the confirm page takes off 100: 1999 - 100 = 1899.
        sees(screen, "-¥100");
        sees(screen, "合计: ¥1899");
    }

    @Test
    public void couponPageTurnedGoesBackOnBack() {
        open(screen, PinOrderConfirmActivity.class, "ware_id", "1");
        sees(screen, "2张可用");
        screen.tap("2张可用");
        screen.waitFor(() -> screen.current() instanceof CouponSelectActivity, 8000);
        sees(screen, "满1000减100");
        screen.current().recreate(); // the phone is turned
        screen.settle();
        // Read after the turn, so back and the check act on whichever page is on top then.
        Activity select = screen.current();
        screen.back();
        // Going back answers with 200 even though no coupon was tapped.
        assertEquals(200, shadowOf(select).getResultCode());
    }

    @Test
    public void tuanOrderDetailShowsTheOrder() {
        open(screen, TuanOrderDetailActivity.class, "order_id", "1");
        sees(screen, "欧派橱柜");
        // Order 1's verification codes are joined by two spaces.
        sees(screen, "核销码: A1  B2");
    }
}
