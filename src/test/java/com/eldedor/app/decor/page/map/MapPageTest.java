package com.eldedor.app.decor.page.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.companies.PageTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 13, map: native://Map shows the place on the map stand-in and offers navigation in the
 * map apps that are installed (none here but Baidu's hand-off, which fails quietly).
 */
public class MapPageTest extends PageTest {

    @Test
    public void mapShowsThePlaceAndOffersNavigation() {
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://Map?latitude=30.27&longitude=120.15&name=门店");
        screen.settle(500);
        Activity page = screen.current();
        assertEquals(MapActivity.class, page.getClass());
        assertTrue(shows("位置"));

        page.findViewById(R.id.toolbar_img_right).performClick();
        assertTrue(shows("百度地图"));
        // The AMap app is not installed, so it is not offered.
        assertFalse(screen.texts().contains("高德地图"));
        screen.tap("百度地图");
        screen.settle(300);
        assertFalse(screen.texts().contains("百度地图"));
        assertFalse(page.isFinishing());
    }
}
