/*
 * Tests the free design application and the online quote forms. Before each test both success
 * pages are routed with the keys they take; applyForDesign and askForQuote then fill and send a
 * form, and each test checks the page reached or the toast for an incomplete or malformed entry.
 * The design form's city picker is found by reflection into the form fragment, while the quote's
 * city is the branch picked earlier on BranchPicker. One test leaves the design form and comes
 * back to check that an edited phone is kept.
 */
package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.branchpicker.BranchPickerActivity;
import com.eldedor.app.decor.page.formsuccess.FromSuccessActivity;
import com.eldedor.app.decor.page.freedesignapply.FreeDesignApplyActivity;
import com.eldedor.app.decor.page.onlinequote.OnlineQuoteActivity;
import com.eldedor.app.decor.page.onlinequotesuccess.OnlineQuoteSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Free design application (native://FreeDesignApply) and online quote (native://OnlineQuote). */
public class FormsTest extends PageTest {

    @Before
    public void successPageRouted() {
        route("FromSuccess", FromSuccessActivity.class, "from", "phone", "page");
        route("OnlineQuoteSuccess", OnlineQuoteSuccessActivity.class, "half_price", "house_message", "material_price",
                "labour_price", "installment_cost", "share_title", "share_msg", "share_img_url", "share_jump_url", "get_more_url",
                "ad_img_url", "ad_url");
    }

    private void applyForDesign(String name, String phone) {
        // Type 301003 with title 免费设计 and button text 立即申请 is the launch every design test uses.
        screen.launch(FreeDesignApplyActivity.class, intent(FreeDesignApplyActivity.class, "type", "301003", "title", "免费设计",
                "apply", "立即申请"));
        screen.type("您的称呼", name);
        screen.type("手机号码", phone);
        // The city from the picker, built once the region list has come; then the form may go.
        Object selector = ReflectionHelpers.getField(((FragmentActivity) screen.current()).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame), "mCitySelector");
        // mCitySelector is read from the fragment in content_frame, and its mPickerView is polled
        // for up to 8000 ms until non-null before tv_city is tapped.
        assertTrue(screen.waitFor(() -> ReflectionHelpers.getField(selector, "mPickerView") != null, 8000));
        screen.tap("tv_city");
        screen.tap("确定");
        screen.tap("立即申请");
    }

    @Test
    public void designApplicationIsSentAndSuccessFollows() {
        applyForDesign("王先生", "13800001201");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.current() instanceof FromSuccessActivity, 5000));
        assertTrue(screen.texts().contains("恭喜您，预约成功"));
    }

    @Test
    public void emptyPhoneIsRefused() {
        // Spaces make the field look filled; the form sends them trimmed, as nothing.
        applyForDesign("王先生", "  ");
        // A phone of spaces gives the incomplete-form toast, not the malformed-phone one of the
        // next test.
        assertEquals("请检查输入信息是否填写完整", toast());
        assertTrue(screen.current() instanceof FreeDesignApplyActivity);
    }

    @Test
    public void malformedPhoneIsRefused() {
        // Seven digits: the field is filled, so the refusal is the format one, 请输入正确的手机号码.
        applyForDesign("王先生", "1380000");
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(screen.current() instanceof FreeDesignApplyActivity);
    }

    @Test
    public void designApplicationWithoutCityIsRefused() {
        screen.launch(FreeDesignApplyActivity.class, intent(FreeDesignApplyActivity.class, "type", "301003", "title", "免费设计",
                "apply", "立即申请"));
        screen.type("您的称呼", "王先生");
        screen.type("手机号码", "13800001203");
        // The city row only hints at its choice: no city yet, so the form is not complete.
        assertFalse(screen.current().findViewById(R.id.btn_apply).isEnabled());
        screen.tap("立即申请");
        assertTrue(screen.current() instanceof FreeDesignApplyActivity);
    }

    @Test
    public void anEditedPhoneStaysWhenTheUserComesBack() {
        login("13800001204");
        // Signed in, the form starts with the account's number already in et_phone.
        Activity page = screen.launch(FreeDesignApplyActivity.class, intent(FreeDesignApplyActivity.class, "type", "301003",
                "title", "免费设计", "apply", "立即申请"));
        EditText phone = page.findViewById(R.id.et_phone);
        assertEquals("13800001204", phone.getText().toString());
        screen.type("手机号码", "13900001204");
        openUrl("native://About");
        screen.back();
        // assertSame proves back returned to the same activity instance, so the typed number must
        // survive leaving for About.
        assertSame(page, screen.current());
        assertEquals("13900001204", phone.getText().toString());
    }

    private void askForQuote(String area, String phone) {
        // The city the user picked earlier (native://BranchPicker) is the quote's city.
        screen.launch(BranchPickerActivity.class, intent(BranchPickerActivity.class));
        shows("上海");
        // 上海 is chosen here before the quote launches, so the quote uses it as its city.
        screen.tap("上海");
        screen.launch(OnlineQuoteActivity.class, intent(OnlineQuoteActivity.class));
        shows("已有 12860 户业主获取装修报价");
        screen.type("房屋面积 (平方米)", area);
        screen.type("手机号码", phone);
        // The send view is clicked by id, then settle lets the result or toast arrive.
        screen.current().findViewById(R.id.tv_get_free_design).performClick();
        screen.settle();
    }

    @Test
    public void quoteIsSentAndItsResultFollows() {
        askForQuote("90", "13800001202");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.current() instanceof OnlineQuoteSuccessActivity, 5000));
        // 90 m² and the four rooms of the default 1室1厅1卫1阳台: 90 * 600 + 4 * 3000 yuan, in 万元.
        assertTrue(screen.texts().toString(), shows("6.6"));
        // Its half price over the stand-in's loan: 66000 * 1.06 / 36 months.
        assertTrue(screen.texts().toString(), screen.texts().contains("使用兔狗装修贷，每月仅还1943元，点击了解详情"));
    }

    @Test
    public void theQuotesCityPickerListsTheBranchesByName() {
        screen.launch(OnlineQuoteActivity.class, intent(OnlineQuoteActivity.class));
        shows("已有 12860 户业主获取装修报价");
        screen.current().findViewById(R.id.layout_city_selector).performClick();
        screen.settle();
        // Screen.roots() lists the window roots; the last is taken as the dialog the city selector
        // just opened, and wheel searches it for the picker.
        NumberPicker wheel = wheel(Screen.roots().get(Screen.roots().size() - 1));
        // containsAll only: other branches may be listed too, and their order is not checked.
        assertTrue(Arrays.toString(wheel.getDisplayedValues()), Arrays.asList(wheel.getDisplayedValues()).containsAll(
                Arrays.asList("上海", "北京", "其他")));
    }

    /**
     * Depth-first search returning the first NumberPicker found, or null when the tree holds none;
     * a view that is no group ends the loop at once.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void quoteWithoutPhoneIsRefused() {
        askForQuote("90", "");
        // An empty phone gives the quote's incomplete-form toast, worded differently from the
        // design form's.
        assertEquals("请检查填写的信息是否完整", toast());
        assertTrue(screen.current() instanceof OnlineQuoteActivity);
    }

    @Test
    public void quoteWithAnAreaThatIsNoNumberIsRefused() {
        // 90平 is no number, so the area toast is expected although the phone is valid.
        askForQuote("90平", "13800001203");
        assertEquals("请检查房屋面积信息填写是否正确", toast());
        assertTrue(screen.current() instanceof OnlineQuoteActivity);
    }

    @Test
    public void quoteWithMalformedPhoneIsRefused() {
        // Five digits give the same malformed-phone toast as the design form.
        askForQuote("90", "12345");
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(screen.current() instanceof OnlineQuoteActivity);
    }
}
