/*
 * Robolectric tests drive the order, city, butler and account-book screens through the shared
 * `screen` and `server` helpers of `TogoPageTest`. Each test signs in where the page needs a user,
 * launches one activity, then taps by visible text or clicks views by id. It then polls with
 * `waitFor` for up to 5000 ms until the expected page, text or toast appears. `server.fail(path,
 * message)` makes one endpoint answer with a refusal, and two tests swap `BaseLogic`'s static
 * `baseUrl`, restoring it in a `finally` block. The `@After` method undoes every such change so
 * that tests can run in any order.
 */
package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.eldedor.app.model.base.BaseLogic;
import com.norvonia.togo.util.SP;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * The older com.norvonia.togo order, city and butler screens, opened as their older
 * openers would: a user's construction orders, one opened to its details and one delayed once
 * only; a material order's discount; a hot city picked and kept; a butler reservation, its
 * house area refused when empty or out of range, and the server's refusal shown; an account book
 * entry refused without an amount, then listed.
 */
public class OlderOrderScreensTest extends TogoPageTest {

    /**
     * Closes every page and passes null for each endpoint a test here may make fail, so a refusal
     * set in one test does not carry into the next; also removes the saved city keys, which
     * `aPickedHotCityIsKept` writes.
     */
    @After
    public void closePages() {
        screen.close();
        server.fail("housekeeper/AddAppointmentNumber", null);
        server.fail("user/GetConstructOrderDetail", null);
        server.fail("account/AddAccount", null);
        SP.remove(RuntimeEnvironment.getApplication(), "CITY_NAME");
        SP.remove(RuntimeEnvironment.getApplication(), "CITY_ID");
    }

    @Test
    public void aConstructionOrderOpensToItsDetails() {
        signIn("13900000171");
        screen.launch(ConstructionOrderActivity.class, intent(ConstructionOrderActivity.class));
        assertTrue(screen.texts().toString(), shows("泥木阶段款"));
        assertTrue(shows("春华小区"));

        // Tapping the row's stage name opens that order's detail page, which then shows the amount
        // with a leading ￥ and no decimals.
        screen.tap("泥木阶段款");
        assertTrue(screen.waitFor(() -> screen.current() instanceof ConstructOrderDetailActivity, 5000));
        assertTrue(screen.texts().toString(), shows("￥36000"));
    }

    @Test
    public void anOrderTheServerRefusesLeavesNoLoadingDialog() {
        signIn("13900000175");
        // The refusal is set before launch, so the detail request made while the page opens is
        // already refused.
        server.fail("user/GetConstructOrderDetail", "订单不存在");
        ConstructOrderDetailActivity page = screen.launch(ConstructOrderDetailActivity.class, intent(ConstructOrderDetailActivity.class,
                ConstructOrderDetailActivity.SERIA_NUMBER, "C20160802", ConstructOrderDetailActivity.ORDER_STATUS, "5",
                ConstructOrderDetailActivity.BUILD_NODE, "3"));
        // Reads the page's private `bankPayDialog` by reflection; the test passes only if that
        // dialog is hidden once the refusal has arrived.
        assertTrue(screen.waitFor(() -> !ReflectionHelpers.<Dialog>getField(page, "bankPayDialog").isShowing(), 5000));
    }

    @Test
    public void anOrderIsDelayedOnceAndASecondDelayShowsTheServersRefusal() {
        signIn("13900000172");
        screen.launch(ConstructionOrderActivity.class, intent(ConstructionOrderActivity.class));
        assertTrue(shows("泥木阶段款"));
        screen.tap("延期付款");
        screen.tap("提交");
        assertTrue(screen.waitFor(() -> "延期付款申请已提交".equals(toast()), 5000));

        // The same order is delayed a second time; the page must now show the server's refusal
        // text as its toast rather than the success message.
        screen.tap("延期付款");
        screen.tap("提交");
        assertTrue(screen.waitFor(() -> "该订单已申请过延期付款".equals(toast()), 5000));
    }

    @Test
    public void theOrderQueryShowsAMaterialOrdersDiscount() {
        signIn("13900000173");
        screen.launch(OrderQueryActivity.class, intent(OrderQueryActivity.class));
        assertTrue(screen.texts().toString(), shows("领取优惠"));
        // Clicks the found view directly, then expects the discount text to appear on the same
        // page.
        screen.find("领取优惠").performClick();
        assertTrue(screen.texts().toString(), shows("满5000减300"));
    }

    @Test
    public void aPickedHotCityIsKept() {
        CityPickActivity page = screen.launch(CityPickActivity.class, intent(CityPickActivity.class));
        assertTrue(shows("北京"));
        screen.tap("北京");
        // Asserted without waiting, so the tap must finish the page within the click itself.
        assertTrue(page.isFinishing());
        // Pages are closed before `SP` is read; the default of "" means the test fails if nothing
        // was saved.
        screen.close();
        assertEquals("北京", SP.get(RuntimeEnvironment.getApplication(), "CITY_NAME", ""));
    }

    @Test
    public void aButlerReservationAsksForAHouseAreaInRange() {
        screen.launch(DecorButlerActivity.class, intent(DecorButlerActivity.class));
        // Matched on a part of the text, because the number of reserving owners comes from the
        // server's answer.
        assertTrue(screen.waitFor(() -> screen.texts().stream().anyMatch(t -> t.contains("位业主预约")), 5000));
        screen.tap("立即预约");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorButlerTypeActivity, 5000));
        DecorButlerTypeActivity type = (DecorButlerTypeActivity) screen.current();

        screen.tap("下一步");
        // Compared exactly, trailing space included, so any change to the message string breaks
        // this line.
        assertEquals("请填写你家的房屋面积哦~ ", toast());
        EditText area = type.findViewById(R.id.ac_butler_edit_area);
        area.setText("30");
        // 30 is refused as out of range while 98 below passes; the bounds between them are not
        // pinned here.
        screen.tap("下一步");
        assertEquals("请填写有效的房屋面积~", toast());

        area.setText("98");
        screen.tap("别墅");
        screen.tap("下一步");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorButlerServiceActivity, 5000));
        // The house type and area picked on the previous page must both reach the service page.
        assertTrue(shows("别墅"));
        assertTrue(shows("98"));
    }

    @Test
    public void aHouseAreaOfOnlyAPointIsRefused() {
        DecorButlerTypeActivity type = screen.launch(DecorButlerTypeActivity.class, intent(DecorButlerTypeActivity.class));
        ((EditText) type.findViewById(R.id.ac_butler_edit_area)).setText(".");
        screen.tap("下一步");
        assertEquals("请填写有效的房屋面积~", toast());
    }

    @Test
    public void aRefusedReservationShowsTheServersMessage() {
        // The refusal is set before launch; tapping `立即预约` must then show this message as a toast.
        server.fail("housekeeper/AddAppointmentNumber", "今日预约已满");
        screen.launch(DecorButlerActivity.class, intent(DecorButlerActivity.class));
        screen.tap("立即预约");
        assertTrue(screen.waitFor(() -> "今日预约已满".equals(toast()), 5000));
    }

    @Test
    public void anEntryNeedsAnAmountAndIsListedInTheAccountBook() {
        signIn("13900000174");
        screen.launch(AccountActivity.class, intent(AccountActivity.class));
        // A freshly signed-in user's book shows its empty note until the first entry is saved.
        assertTrue(shows("还没有记账"));
        screen.tap("记一笔");
        assertTrue(screen.waitFor(() -> screen.current() instanceof JybActivity, 5000));
        JybActivity entry = (JybActivity) screen.current();

        entry.findViewById(R.id.tv_jyb_complete).performClick();
        // Without an amount the page only toasts, so the test can go on typing into the same page.
        assertEquals("请输入金额", toast());
        ((EditText) entry.findViewById(R.id.et_money)).setText("120");
        entry.findViewById(R.id.tv_jyb_complete).performClick();
        assertTrue(screen.waitFor(entry::isFinishing, 5000));
        assertTrue(screen.waitFor(() -> screen.texts().stream().anyMatch(t -> t.contains("120")), 5000));
        // After the save the empty note must be gone, so the list was reloaded rather than only
        // appended to.
        assertTrue(!screen.texts().contains("还没有记账"));
    }

    @Test
    public void anEntryEditedAfterTheSessionEndedAsksOnceToSignInAgain() {
        signIn("13900000177");
        screen.launch(AccountActivity.class, intent(AccountActivity.class));
        screen.tap("记一笔");
        assertTrue(screen.waitFor(() -> screen.current() instanceof JybActivity, 5000));
        ((EditText) screen.current().findViewById(R.id.et_money)).setText("80");
        screen.current().findViewById(R.id.tv_jyb_complete).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof AccountActivity, 5000));
        assertTrue(screen.waitFor(() -> screen.texts().stream().anyMatch(t -> t.contains("80")), 5000));
        // Taps the first text shaped like a date (for example 2016-08-02), which expands that
        // day's group; the entry inside reads the amount with two decimals and 元, as in 80.00元.
        screen.tap(screen.texts().stream().filter(t -> t.matches("\\d{4}-\\d{2}-\\d{2}")).findFirst().get());
        screen.tap("80.00元");
        assertTrue(screen.waitFor(() -> screen.current() instanceof JybActivity, 5000));
        JybActivity edit = (JybActivity) screen.current();

        // A new sign-in with the same number gives the user a new session, so the edit page's
        // earlier session no longer holds.
        login("13900000177"); // signed in again elsewhere: the page's session has ended
        edit.findViewById(R.id.tv_jyb_complete).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
        assertEquals(edit.getString(R.string.reLogin), toast());
        screen.back();
        // One back press must return to the edit page; if the save had opened the login page
        // twice, back would land on the second login page instead.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.current() == edit, 5000));
    }

    @Test
    public void anEntryThatCannotReachTheServerSaysSoAndStaysOpen() {
        signIn("13900000178");
        JybActivity entry = screen.launch(JybActivity.class, intent(JybActivity.class));
        ((EditText) entry.findViewById(R.id.et_money)).setText("60");
        String base = BaseLogic.getBaseUrl();
        // The address is restored as soon as the click returns, so this test depends on the
        // request's address being read during the click.
        ReflectionHelpers.setStaticField(BaseLogic.class, "baseUrl", "http://127.0.0.1:1/"); // no server answers there
        try {
            entry.findViewById(R.id.tv_jyb_complete).performClick();
        } finally {
            ReflectionHelpers.setStaticField(BaseLogic.class, "baseUrl", base);
        }
        assertTrue(screen.waitFor(() -> entry.getString(R.string.str_network_error).equals(toast()), 5000));
        // After the error the progress dialog must be hidden and the page left open, so the user
        // can save again.
        assertTrue(!ReflectionHelpers.<Dialog>getField(entry, "mProgressDialog").isShowing() && !entry.isFinishing());
    }

    @Test
    public void anEntryAnsweredWithAnErrorPageSaysItWasNotSaved() {
        signIn("13900000181");
        JybActivity entry = screen.launch(JybActivity.class, intent(JybActivity.class));
        ((EditText) entry.findViewById(R.id.et_money)).setText("60");
        String base = BaseLogic.getBaseUrl();
        // The answer is not the reply the page expects, and the page must treat it like an
        // unreachable server.
        ReflectionHelpers.setStaticField(BaseLogic.class, "baseUrl", base + "img/"); // answers every path with a picture
        try {
            entry.findViewById(R.id.tv_jyb_complete).performClick();
        } finally {
            ReflectionHelpers.setStaticField(BaseLogic.class, "baseUrl", base);
        }
        assertTrue(screen.waitFor(() -> entry.getString(R.string.str_network_error).equals(toast()), 5000));
        assertTrue(!ReflectionHelpers.<Dialog>getField(entry, "mProgressDialog").isShowing() && !entry.isFinishing());
    }

    @Test
    public void anEntryTheServerRefusesShowsItsMessageAndStaysOpen() {
        signIn("13900000179");
        server.fail("account/AddAccount", "记账服务繁忙");
        JybActivity entry = screen.launch(JybActivity.class, intent(JybActivity.class));
        ((EditText) entry.findViewById(R.id.et_money)).setText("60");
        entry.findViewById(R.id.tv_jyb_complete).performClick();
        assertTrue(screen.waitFor(() -> "记账服务繁忙".equals(toast()), 5000));
        // A refused save leaves the page open with the typed amount still in place.
        assertTrue(!entry.isFinishing());
    }

    @Test
    public void anEntrySavedAgainSendsItsPictureOnce() throws Exception {
        signIn("13900000180");
        // The server refuses every save, so the same page can be saved a second time.
        server.fail("account/AddAccount", "记账服务繁忙");
        JybActivity entry = screen.launch(JybActivity.class, intent(JybActivity.class));
        String picture = screen.picture(new File("src/main/res/drawable-xhdpi/ic_article_comment.png"));
        screen.tap("iv_pic"); // the add cell
        screen.tap("从相册选择");
        screen.tap(picture);
        screen.tap("完成");
        assertTrue(screen.waitFor(() -> screen.current() == entry, 5000));
        ((EditText) entry.findViewById(R.id.et_money)).setText("60");
        entry.findViewById(R.id.tv_jyb_complete).performClick();
        assertTrue(screen.waitFor(() -> "记账服务繁忙".equals(toast()), 5000));
        entry.findViewById(R.id.tv_jyb_complete).performClick(); // tried again
        // With one picture and two save attempts the list must still hold 1 file, not 2; a retry
        // must not append the picture again.
        assertEquals(1, ReflectionHelpers.<List<?>>getField(entry, "imageFiles").size());
    }

    @Test
    public void aLongPressOnTheAccountBooksHeaderOpensNoDeletePopup() {
        signIn("13900000175");
        AccountActivity page = screen.launch(AccountActivity.class, intent(AccountActivity.class));
        assertTrue(shows("还没有记账"));
        ExpandableListView list = page.findViewById(R.id.jz_expList);
        // as the list hands a long press on its first row, the header, to its listener
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Dialog popup = ShadowDialog.getLatestDialog();
        // Passes only if no dialog was created or the latest one is not showing.
        assertTrue(popup == null || !popup.isShowing());
    }
}
