/*
 * Opens web pages through Router.jumpTo and checks which activity comes up, its title, and the URL
 * its web view last loaded as Robolectric's shadow records it. A bridge call is made by building
 * the message the page's script would send and invoking the send method of the
 * AndroidJsBridgeNative interface by reflection. call() then reads the callback that the native
 * side evaluates back into the web view. Each handler is checked by its error code or message, and
 * by the page or clipboard it leads to.
 */
package com.eldedor.app.decor.page.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.page.commonweb.CommonWebActivity;
import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.map.MapActivity;
import com.eldedor.app.decor.page.webhalf.WebHalfActivity;
import com.eldedor.app.decor.page.webviewtest.WebViewTestActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.URLEncoder;

/**
 * Web pages: native://Web, native://CommonWeb, native://WebHalf, native://WebTest and an
 * http link load their page, and the page's bridge calls (share, copy text, map, consultation,
 * payment, mall, login source) reach their native handlers.
 */
public class WebPagesTest extends PageTest {

    private static final String PAGE = "http://127.0.0.1/page";
    /**
     * Counts callback ids within a test, so each call waits for a reply that carries its own id.
     */
    private int callbackIds;

    @Test
    public void webPageLoadsItsLinkAndAnswersTheBridge() throws Exception {
        Activity page = open("native://Web?link_url=" + URLEncoder.encode(PAGE + "?title=装修活动", "utf-8"));
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(shows("装修活动"));
        WebView web = webView(page);
        assertEquals(PAGE + "?title=装修活动", shadowOf(web).getLastLoadedUrl());
        // The page is finished by hand before any bridge call, since the shadow web view does not
        // load pages itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);

        // copy text
        assertEquals(0, call(web, "copyToClipboard", "{\"content\":\"装修清单\"}").getInt("error"));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("装修清单", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // share: the share targets come up
        send(web, "appShare", "{\"title\":\"好文\",\"link\":\"http://127.0.0.1/share\"}", null);
        assertTrue(shows("微信好友"));
        // payment: the Alipay stand-in leaves the order unpaid, and the page hears so
        assertEquals(50, call(web, "alipay", "{\"payString\":\"order\"}").getInt("error"));
        // map
        assertEquals(0, call(web, "openMap", "{\"latitude\":30.27,\"longitude\":120.15,\"name\":\"门店\"}").getInt("error"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof MapActivity, 5000));
    }

    @Test
    public void webPageConsultationMallAndLoginSource() throws Exception {
        // The Login route is registered with its login_source parameter, so the bridge's login
        // call opens LoginActivity with that source.
        route("Login", LoginActivity.class, "login_source");
        Activity page = open("native://Web?link_url=" + URLEncoder.encode(PAGE, "utf-8"));
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);

        assertEquals("成功调用", call(web, "openCustomService", "{\"title\":\"咨询\",\"source_url\":\"" + PAGE + "\"}").getString("message"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof CommonWebActivity, 5000));
        // Each opened page is finished and the looper run before the next call, so the next check
        // starts from the web page again.
        screen.current().finish();
        screen.settle(200);

        assertEquals(0, call(web, "openAliMall", "{\"url\":\"https://detail.tmall.com/item.htm?id=1\"}").getInt("error"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof CommonWebActivity, 5000));
        // The mall link reaches CommonWebActivity unchanged, as its link_url extra.
        assertEquals("https://detail.tmall.com/item.htm?id=1", screen.current().getIntent().getStringExtra("link_url"));
        screen.current().finish();
        screen.settle(200);

        // Sent rather than called: the check is that the login page opens, not that an answer
        // comes back.
        send(web, "login", "{\"source\":\"h5_reserve\"}", "cb_login");
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
        assertEquals("h5_reserve", screen.current().getIntent().getStringExtra("login_source"));
    }

    @Test
    public void webPageWithoutLinkSaysSoAndCanBeLeft() {
        Activity page = open("native://Web");
        assertEquals("加载的链接异常，请稍后再试", toast());
        // Back, then close, must tear the page down even though no link was loaded.
        page.onBackPressed();
        screen.close();
        assertTrue(page.isDestroyed());
    }

    @Test
    public void httpLinkOpensTheCommonWebPage() {
        Activity page = open(PAGE + "?title=活动页");
        assertEquals(CommonWebActivity.class, page.getClass());
        assertTrue(shows("活动页"));
        assertEquals(PAGE + "?title=活动页", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void halfNativePageShowsItsFlagAndOffersTheForm() throws Exception {
        Activity page = open("native://WebHalf?flag=11700&linkUrl=" + URLEncoder.encode(PAGE, "utf-8"));
        assertEquals(WebHalfActivity.class, page.getClass());
        assertTrue(shows("找装修公司"));
        assertEquals(PAGE, shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(shows("立即预约口碑装修公司"));
    }

    @Test
    public void testPageLoadsItsLinkWithItsParameter() throws Exception {
        Activity page = open("native://WebTest?linkUrl=" + URLEncoder.encode(PAGE + "?title=测试页", "utf-8"));
        assertEquals(WebViewTestActivity.class, page.getClass());
        assertTrue(shows("测试页"));
        // The page's fixed parameter goes along with its link.
        assertEquals(PAGE + "?title=测试页&test=1212321", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void testPageWithoutLinkOpens() {
        assertEquals(WebViewTestActivity.class, open("native://WebTest").getClass());
    }

    private Activity open(String url) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        // The 500 ms let the router's start and the activity's setup run before the current page
        // is read.
        screen.settle(500);
        return screen.current();
    }

    private static WebView webView(Activity page) {
        // The whole window is searched, so the web view is found wherever each page places it.
        WebView web = find(page.getWindow().getDecorView());
        if (web == null) {
            throw new AssertionError("no web view on " + page);
        }
        return web;
    }

    /**
     * Searches depth-first and returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls a native handler as the page does and returns the answer its callback gets. */
    private JSONObject call(WebView web, String handlerName, String data) throws Exception {
        String callbackId = "cb_" + (++callbackIds);
        send(web, handlerName, data, callbackId);
        // Polls up to 200 rounds, each running the main looper and then sleeping 10 ms, which is
        // about two seconds before giving up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            // Only script that names this call's id counts. The shadow keeps only the last
            // evaluated script, so a later one can hide the reply.
            if (js != null && js.contains(callbackId)) {
                // The script passes one JSON string literal between its first '(' and last ')'.
                // Wrapping it as a one-element JSON array unescapes it into the message text. The
                // message's responseData is itself a JSON string, so it is parsed a second time,
                // giving an answer such as {"error":0}.
                String literal = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
                JSONObject message = new JSONObject(new JSONArray("[" + literal + "]").getString(0));
                return new JSONObject(message.getString("responseData"));
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from " + handlerName);
    }

    private void send(WebView web, String handlerName, String data, String callbackId) throws Exception {
        // data stays a JSON string inside the message; callbackId is added only when the caller
        // wants a reply.
        JSONObject message = new JSONObject().put("handlerName", handlerName).put("data", data);
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        // setAccessible lets send be invoked even when it or its class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidJsBridgeNative");
        Method send = bridge.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message.toString());
        // Running the main looper lets the work posted by send happen before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
