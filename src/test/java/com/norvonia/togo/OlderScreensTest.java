package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The older com.norvonia.togo screens whose views ButterKnife 7's *$$ViewBinder files
 * bind: a construction order's supervision report, its pictures paged from the stand-in's order
 * and closed by the bound back button; a free design application, refused until every field is
 * filled and the phone number is well formed, sent with the city picked from the stand-in's
 * regions, and the server's refusal of a second application from one number shown; the wallet's
 * entries under its balance, and its note when there are none.
 */
public class OlderScreensTest extends TogoPageTest {

    @After
    public void closePages() {
        screen.close();
    }

    @Test
    public void aSupervisionReportPagesThroughItsPicturesAndCloses() {
        signIn("13900000161");
        CheckReportActivity page = screen.launch(CheckReportActivity.class,
                intent(CheckReportActivity.class, "seria_number", "C20160801"));
        assertTrue(screen.texts().toString(), shows("1/3"));

        ((ViewPager) page.findViewById(R.id.ac_check_report_vp)).setCurrentItem(2);
        assertTrue(shows("3/3"));

        page.findViewById(R.id.ac_check_report_img_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCouponPageListsTheUsersUnusedCoupons() {
        signIn("13900000165");
        screen.launch(com.norvonia.togo.coupon.ui.CouponActivity.class,
                intent(com.norvonia.togo.coupon.ui.CouponActivity.class));
        assertTrue(screen.texts().toString(), shows("匠心装饰"));
        assertTrue(screen.texts().contains("东鹏瓷砖"));
    }

    /** A category picked in the drawer still filters the used coupons once the user comes back to the page. */
    @Test
    public void theUsedCouponsKeepTheirCategoryWhenTheUserComesBack() {
        com.norvonia.togo.bean.User.DataBean user = signIn("13900000166");
        int[] used = {0};
        for (String coupon : new String[]{"101", "102"}) {
            com.norvonia.togo.network.HttpMethods.getInstance().useAllCoupon(new rx.Subscriber<com.norvonia.togo.coupon.bean.UserCouponSuccess>() {
                @Override public void onCompleted() { }
                @Override public void onError(Throwable e) { }
                @Override public void onNext(com.norvonia.togo.coupon.bean.UserCouponSuccess success) { used[0]++; }
            }, user.getUser_id(), user.getSkey(), com.norvonia.togo.util.constant.Const.APP_NAME, coupon);
        }
        assertTrue(screen.waitFor(() -> used[0] == 2, 5000));
        com.norvonia.togo.coupon.ui.CouponActivity page = screen.launch(com.norvonia.togo.coupon.ui.CouponActivity.class,
                intent(com.norvonia.togo.coupon.ui.CouponActivity.class));
        screen.tap("已使用");
        assertTrue(screen.texts().toString(), shows("东鹏瓷砖"));

        // The drawer's first category (the drawer itself does not slide open here)
        page.findViewById(R.id.sheji).performClick();
        assertTrue(screen.waitFor(() -> !screen.texts().contains("东鹏瓷砖"), 5000));
        assertTrue(screen.texts().contains("匠心装饰"));

        page.startActivity(new android.content.Intent(page, SuccessCustomDemandActivity.class));
        screen.settle();
        screen.back();
        assertTrue(screen.waitFor(() -> screen.current() == page, 5000));
        screen.settle();
        assertTrue(screen.texts().toString(), screen.texts().contains("匠心装饰"));
        assertTrue(!screen.texts().contains("东鹏瓷砖"));
    }

    /** Fills the application as a user does: typed fields, then city, budget and start picked. */
    private DecorationNeedsActivity apply(String phone) {
        DecorationNeedsActivity page = screen.launch(DecorationNeedsActivity.class,
                intent(DecorationNeedsActivity.class, DecorationNeedsActivity.TYPE, "1"));
        // The pickers open once the regions have come.
        assertTrue(screen.waitFor(() -> page.findViewById(R.id.ac_decorate_edit_choose_city).hasOnClickListeners(), 5000));
        EditText name = page.findViewById(R.id.ac_decorate_edit_name);
        name.requestFocus();
        shadowOf(page).setCurrentFocus(name); // Robolectric keeps the activity's focus apart from its views'
        name.setText("王先生");
        ((EditText) page.findViewById(R.id.ac_decorate_edit_phone_num)).setText(phone);
        ((EditText) page.findViewById(R.id.ac_decorate_edit_quarter)).setText("春华小区");
        ((EditText) page.findViewById(R.id.ac_decorate_edit_area)).setText("98");
        for (int field : new int[]{R.id.ac_decorate_edit_choose_city, R.id.ac_decorate_edit_budget, R.id.ac_decorate_edit_time}) {
            page.findViewById(field).performClick();
            screen.settle();
            screen.tap("确定");
        }
        return page;
    }

    @Test
    public void aDesignApplicationNeedsEveryFieldAndAWellFormedPhone() {
        DecorationNeedsActivity page = screen.launch(DecorationNeedsActivity.class,
                intent(DecorationNeedsActivity.class, DecorationNeedsActivity.TYPE, "1"));
        assertTrue(shows("1288"));
        screen.tap("获取设计方案");
        assertEquals("请完善信息", toast());

        page = apply("12345");
        assertTrue(screen.texts().toString(), shows("杭州"));
        assertTrue(shows("5万以下"));
        screen.tap("获取设计方案");
        assertEquals("请正确填写手机号", toast());

        ((EditText) page.findViewById(R.id.ac_decorate_edit_phone_num)).setText("13812340161");
        screen.tap("获取设计方案");
        assertTrue(screen.waitFor(page::isFinishing, 5000));
        assertTrue(screen.waitFor(() -> screen.current() instanceof SuccessCustomDemandActivity, 5000));
    }

    @Test
    public void theCityPickerOpensBeforeAnyFieldIsTyped() {
        DecorationNeedsActivity page = screen.launch(DecorationNeedsActivity.class,
                intent(DecorationNeedsActivity.class, DecorationNeedsActivity.TYPE, "1"));
        assertTrue(shows("1288"));
        page.findViewById(R.id.ac_decorate_edit_choose_city).performClick();
        screen.settle();
        screen.tap("确定");
        assertTrue(screen.texts().toString(), shows("杭州"));
    }

    @Test
    public void aSecondApplicationFromOneNumberShowsTheServersRefusal() {
        apply("13812340162");
        screen.tap("获取设计方案");
        DecorationNeedsActivity again = apply("13812340162");
        screen.tap("获取设计方案");
        assertTrue(screen.waitFor(() -> "该手机号已申请过".equals(toast()), 5000));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void theWalletListsTheUsersEntriesUnderItsBalance() {
        signIn("13900000163");
        screen.launch(WalletBalanceActivity.class,
                intent(WalletBalanceActivity.class, WalletBalanceActivity.WALLET_BALANCE, "128.50"));
        assertTrue(screen.texts().toString(), shows("提现到银行卡"));
        assertTrue(screen.texts().contains("装修返现"));
        assertTrue(screen.texts().stream().anyMatch(t -> t.contains("128.50")));
        assertTrue(!screen.texts().contains("还没有收支记录"));
    }

    @Test
    public void aWalletWithoutEntriesSaysSo() {
        signIn("13900000164");
        screen.launch(WalletBalanceActivity.class,
                intent(WalletBalanceActivity.class, WalletBalanceActivity.WALLET_BALANCE, "0.00"));
        assertTrue(shows("还没有收支记录"));
    }
}
