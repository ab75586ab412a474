package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.eldedor.app.decor.page.companies.PageTest;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;

/**
 * The older com.norvonia.togo online quote (ButterKnife 7's binder): its button waits
 * until name, phone, area, level and city are all given, then the stand-in's price for the area and
 * level is shown with its labour share; a free reservation, refused until its phone number is well
 * formed, sent with the city picked, and the server's refusal of a second one from one number shown.
 */
public class OlderQuoteScreensTest extends PageTest {

    @After
    public void closePages() {
        screen.close();
    }

    private boolean showsPart(String text) {
        return screen.texts().stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void anOnlineQuoteNeedsEveryFieldThenShowsThePrice() {
        OnlineQuoteActivity page = screen.launch(OnlineQuoteActivity.class, intent(OnlineQuoteActivity.class));
        Button access = page.findViewById(R.id.ac_online_quote_btn_access);
        ((EditText) page.findViewById(R.id.ac_online_quote_edit_name)).setText("王先生");
        ((EditText) page.findViewById(R.id.ac_online_quote_edit_phone)).setText("13812340171");
        ((EditText) page.findViewById(R.id.ac_online_quote_edit_area)).setText("100");
        page.findViewById(R.id.ac_online_quote_tv_decor_level).performClick();
        screen.settle();
        screen.tap("确定");
        assertTrue(shows("平层")); // the first of array_decor_level, which DecorButlerTypeActivity shares
        assertFalse(access.isEnabled());

        page.findViewById(R.id.ac_online_quote_tv_city).performClick();
        screen.settle();
        screen.tap("确定");
        assertTrue(shows("杭州"));
        assertTrue(access.isEnabled());

        screen.tap("获取报价");
        assertTrue(screen.waitFor(() -> showsPart("90000"), 5000));
        assertTrue(showsPart("30000"));
    }

    /** Fills the reservation as a user does: name and phone typed, then the city picked. */
    private FreeReservationActivity reserve(String phone) {
        FreeReservationActivity page = screen.launch(FreeReservationActivity.class, intent(FreeReservationActivity.class));
        EditText name = page.findViewById(R.id.ac_ree_reservation_edit_name);
        name.requestFocus();
        shadowOf(page).setCurrentFocus(name);
        name.setText("李女士");
        ((EditText) page.findViewById(R.id.ac_free_reservation_edit_phone)).setText(phone);
        assertFalse(page.findViewById(R.id.free_reservation_btn_apply).isEnabled());
        // The picker is filled once the regions have come.
        assertTrue(screen.waitFor(() -> {
            page.findViewById(R.id.ac_free_reservation_edit_city).performClick();
            screen.settle();
            return screen.texts().contains("确定");
        }, 5000));
        screen.tap("确定");
        assertTrue(shows("杭州"));
        assertTrue(page.findViewById(R.id.free_reservation_btn_apply).isEnabled());
        return page;
    }

    @Test
    public void aReservationNeedsAWellFormedPhone() {
        FreeReservationActivity page = reserve("12345");
        screen.tap("免费预约");
        assertEquals("请正确填写手机号", toast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.ac_free_reservation_edit_phone)).setText("13812340181");
        screen.tap("免费预约");
        assertTrue(screen.waitFor(page::isFinishing, 5000));
        assertTrue(screen.waitFor(() -> screen.current() instanceof SuccessCustomDemandActivity, 5000));
    }

    @Test
    public void theSuccessPagesApartmentAndBudgetArePickedWithNoFieldFocused() {
        SuccessReservationActivity page = screen.launch(SuccessReservationActivity.class, intent(SuccessReservationActivity.class,
                SuccessReservationActivity.JUDGMENT, "0", SuccessReservationActivity.PHONE, "13812340183"));
        page.findViewById(R.id.ac_free_reservation_edit_city).performClick();
        screen.settle();
        screen.tap("确定");
        assertTrue(shows("全部"));
        page.findViewById(R.id.ac_free_reservation_edit_phone).performClick();
        screen.settle();
        screen.tap("确定");
        assertTrue(shows("5万以下"));
    }

    @Test
    public void aSecondReservationFromOneNumberShowsTheServersRefusal() {
        FreeReservationActivity first = reserve("13812340182");
        screen.tap("免费预约");
        assertTrue(screen.waitFor(first::isFinishing, 5000));
        reserve("13812340182");
        screen.tap("免费预约");
        assertTrue(screen.waitFor(() -> "该手机号已申请过".equals(toast()), 5000));
    }
}
