/*
 * Starts WebViewHomeActivity from a plain opener through its static starter, then works on its
 * WebView through Robolectric's shadow. The tests read the last loaded url and the view's
 * visibility, and call the installed WebViewClient's onPageStarted and shouldOverrideUrlLoading
 * directly with chosen urls. Each test opens its pages through open(), which settles for 500 ms.
 * The After hook closes the screen so that pages do not carry over from one test to the next.
 */
package com.norvonia.togo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.decor.page.formsuccess.FromSuccessActivity;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.map.MapActivity;
import com.eldedor.app.model.profile.ProfileLogic;
import com.norvonia.togo.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Web home (com.norvonia.togo.activity.WebViewHomeActivity; no built page opens it, so
 * it is started as its openers start it): the link loads under its title with the share bar; map,
 * form-success and order links are taken over by the app's pages; offline the page shows no web.
 */
public class WebViewHomeActivityTest extends PageTest {

    private static final String LINK = "http://127.0.0.1/old-house.html";

    @After
    public void closePages() {
        screen.close();
    }

    /**
     * The category string is passed as both of the first two arguments, and the title the test
     * checks matches it. The last four arguments are the same for every test.
     */
    private WebViewHomeActivity open(String category) {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewHomeActivity.startActivity(opener, category, category, LINK, "免费报价", "", "300");
        screen.settle(500);
        return (WebViewHomeActivity) screen.current();
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.activity_webView);
    }

    @Test
    public void linkLoadsUnderItsTitleWithTheShareBar() {
        WebViewHomeActivity page = open("旧房翻新");
        assertTrue(shows("旧房翻新"));
        assertEquals(LINK, shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.common_view_share_2).getVisibility());
        page.findViewById(R.id.common_view_share_2).performClick();
        assertTrue(shows("微信好友"));
        page.findViewById(R.id.toolbar_img_left_1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void mapAndFormSuccessLinksOpenTheAppsPages() {
        WebViewHomeActivity page = open("旧房翻新");
        WebView web = web(page);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The map link's x and y query values must arrive as MapActivity's latitude and longitude
        // extras: x=30.27 becomes latitude "30.27" and y=120.15 becomes longitude "120.15".
        client.onPageStarted(web, "http://m.citysite.example/map.html?x=30.27&y=120.15", null);
        assertTrue(screen.waitFor(() -> screen.current() instanceof MapActivity, 5000));
        assertEquals("30.27", screen.current().getIntent().getStringExtra("latitude"));
        assertEquals("120.15", screen.current().getIntent().getStringExtra("longitude"));

        client.onPageStarted(web, "https://m.homedecor.example/success/success/1", null);
        assertTrue(screen.waitFor(() -> screen.current() instanceof FromSuccessActivity, 5000));
        // From the 旧房翻新 page, the form-success page receives from=2. The next test expects 3 for a
        // 家具团购 page.
        assertEquals(2, screen.current().getIntent().getIntExtra("from", 0));
    }

    /**
     * A second page opened on top and then closed with its back button must leave the first page's
     * category as it was. The form-success link on the first page must still give from=3, the
     * value for 家具团购 and not for the page opened after it.
     */
    @Test
    public void aPageOpenedOverAnotherLeavesItItsOwnCategory() {
        WebViewHomeActivity first = open("家具团购");
        open("旧房翻新").findViewById(R.id.toolbar_img_left_1).performClick(); // and left
        assertTrue(screen.waitFor(() -> screen.current() == first, 5000));
        WebView web = web(first);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://m.homedecor.example/success/success/1", null);
        assertTrue(screen.waitFor(() -> screen.current() instanceof FromSuccessActivity, 5000));
        assertEquals(3, screen.current().getIntent().getIntExtra("from", 0)); // 家具团购's form
    }

    @Test
    public void orderLinksNeedALoginAndCarryTheUser() {
        WebViewHomeActivity page = open("旧房翻新");
        WebView web = web(page);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://m.homedecor.example/tuan/?action=order", null);
        // With no one logged in, the order link sends the user to LoginActivity.
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));

        login("13900000174");
        // After the login, the page is resumed by hand and the same order link goes through
        // shouldOverrideUrlLoading. The loaded url must carry the logged-in user's id and token as
        // tg_user_id and skey, and must end with from=app.
        page.onResume();
        client.shouldOverrideUrlLoading(web, "https://m.homedecor.example/tuan/?action=order");
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("&tg_user_id=" + ProfileLogic.getInstance().getLoginUserBean().getUserId()
                + "&skey=" + ProfileLogic.getInstance().getLoginUserBean().getToken()));
        assertTrue(loaded, loaded.endsWith("from=app"));
    }

    @Test
    public void offlineThePageShowsNoWeb() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report that the device is offline
        // before the page opens. The page must then hide its WebView and load nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebViewHomeActivity page = open("旧房翻新");
        assertEquals(View.GONE, web(page).getVisibility());
        assertNull(shadowOf(web(page)).getLastLoadedUrl());
    }
}
