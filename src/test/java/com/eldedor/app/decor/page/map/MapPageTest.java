package com.eldedor.app.decor.page.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.companies.PageTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Map: native://Map shows the place on the map stand-in and offers navigation in the
 * map apps that are installed (none here but Baidu's hand-off, which fails quietly). The
 * gift page's map link leads there, and the toolbar's navigation icon is shown.
 */
public class MapPageTest extends PageTest {

    @Test
    public void giftMapLinkShowsThePlaceAndItsIconOffersNavigation() {
        login("13900002421");
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://VipGift?orderId=71");
        // The link shows before the gift's answer; until the place is loaded it leads nowhere.
        assertTrue(shows("上海世博展览馆1号馆"));
        screen.tap("查看地图");
        assertTrue(screen.waitFor(() -> screen.current() instanceof MapActivity, 5000));
        Activity page = screen.current();
        assertEquals("上海世博展览馆1号馆", page.getIntent().getStringExtra("name"));
        assertTrue(shows("位置"));

        View navigation = page.findViewById(R.id.toolbar_img_right);
        assertTrue(navigation.isShown());
        navigation.performClick();
        assertTrue(shows("百度地图"));
        // The AMap app is not installed, so it is not offered.
        assertFalse(screen.texts().contains("高德地图"));
        screen.tap("百度地图");
        screen.settle(300);
        assertFalse(screen.texts().contains("百度地图"));
        assertFalse(page.isFinishing());
    }
}
