package com.norvonia.togo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldedor.app.decor.page.companies.PageTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The Baidu map page on the map stand-in, started as its openers (older togo pages, not built)
 * start it: the place's page comes up under its title, and back leaves it.
 */
public class BaiduMapActivityTest extends PageTest {

    @After
    public void closePages() {
        screen.close();
    }

    @Test
    public void placeIsShownAndBackLeavesIt() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduMapActivity.startActivity(opener, "30.27", "120.15");
        screen.settle(500);
        BaiduMapActivity page = (BaiduMapActivity) screen.current();
        assertTrue(shows("位置"));
        page.findViewById(R.id.toolbar_img_left_1).performClick();
        assertTrue(page.isFinishing());
    }
}
