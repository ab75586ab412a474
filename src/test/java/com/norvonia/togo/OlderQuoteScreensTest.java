package com.norvonia.togo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.eldedor.app.decor.page.companies.PageTest;

import org.junit.After;
import org.junit.Test;

/**
 * Issue 15, the older com.norvonia.togo online quote (ButterKnife 7's binder): its button waits
 * until name, phone, area, level and city are all given, then the stand-in's price for the area and
 * level is shown with its labour share.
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
        assertTrue(shows("简装"));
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
}
