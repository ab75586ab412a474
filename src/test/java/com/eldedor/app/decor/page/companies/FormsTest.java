package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.branchpicker.BranchPickerActivity;
import com.eldedor.app.decor.page.formsuccess.FromSuccessActivity;
import com.eldedor.app.decor.page.freedesignapply.FreeDesignApplyActivity;
import com.eldedor.app.decor.page.onlinequote.OnlineQuoteActivity;
import com.eldedor.app.decor.page.onlinequotesuccess.OnlineQuoteSuccessActivity;

import org.junit.Before;
import org.junit.Test;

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
        screen.launch(FreeDesignApplyActivity.class, intent(FreeDesignApplyActivity.class, "type", "301003", "title", "免费设计"));
        ((EditText) screen.current().findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.current().findViewById(R.id.et_phone)).setText(phone);
        screen.current().findViewById(R.id.btn_apply).performClick();
        screen.settle();
    }

    @Test
    public void designApplicationIsSentAndSuccessFollows() {
        applyForDesign("王先生", "13800001201");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.current() instanceof FromSuccessActivity, 5000));
        assertTrue(screen.texts().contains("恭喜您，预约成功"));
    }

    @Test
    public void emptyPhoneIsRefused() {
        applyForDesign("王先生", "");
        assertEquals("请检查输入信息是否填写完整", toast());
        assertTrue(screen.current() instanceof FreeDesignApplyActivity);
    }

    @Test
    public void malformedPhoneIsRefused() {
        applyForDesign("王先生", "1380000");
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(screen.current() instanceof FreeDesignApplyActivity);
    }


    private void askForQuote(String area, String phone) {
        // The city the user picked earlier (native://BranchPicker) is the quote's city.
        screen.launch(BranchPickerActivity.class, intent(BranchPickerActivity.class));
        shows("上海");
        screen.tap("上海");
        screen.launch(OnlineQuoteActivity.class, intent(OnlineQuoteActivity.class));
        shows("已有 12860 户业主获取装修报价");
        ((EditText) screen.current().findViewById(R.id.edit_house_area)).setText(area);
        ((EditText) screen.current().findViewById(R.id.edit_receiver_phone)).setText(phone);
        screen.current().findViewById(R.id.tv_get_free_design).performClick();
        screen.settle();
    }

    @Test
    public void quoteIsSentAndItsResultFollows() {
        askForQuote("90", "13800001202");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.current() instanceof OnlineQuoteSuccessActivity, 5000));
        System.out.println("QUOTE " + screen.texts());
    }

    @Test
    public void quoteWithoutPhoneIsRefused() {
        askForQuote("90", "");
        assertEquals("请检查填写的信息是否完整", toast());
        assertTrue(screen.current() instanceof OnlineQuoteActivity);
    }

    @Test
    public void quoteWithMalformedPhoneIsRefused() {
        askForQuote("90", "12345");
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(screen.current() instanceof OnlineQuoteActivity);
    }
}
