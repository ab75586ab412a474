/*
 * These Robolectric tests drive a BridgeWebView the way a page would, by handing JSON messages to
 * the private send method of its "AndroidJsBridgeNative" JavaScript interface. Each answer is read
 * back from the last script the view evaluated. buildPage builds a fresh activity and view for
 * each test, with a NativeInjection whose showLogin records its argument in logins. call numbers
 * each request from callbackIds so that its answer can be picked out. dropMapRoute removes the Map
 * route a test adds to the router's static map.
 */
package com.eldedor.app.decor.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.bridge.bean.WareInfoDialogModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A page's bridge calls (copy text, map, consultation, payment, mall, login source)
 * reach the native handlers a BridgeWebView registers, and each answer goes back to the
 * page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    /**
     * URLs passed to showLogin, in call order; loginPassesTheSource reads the first one.
     */
    private final List<String> logins = new ArrayList<>();
    private FragmentActivity activity;
    private BridgeWebView webView;
    /**
     * JUnit makes a new instance for each test, so ids restart at cb_1 in every test.
     */
    private int callbackIds;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void buildPage() {
        // setup() takes the activity through create, start and resume, so it can host views and
        // hand out the clipboard service.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        webView = new BridgeWebView.Builder(activity)
                .setWebContainer(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .setLinkUrl("http://127.0.0.1/page", null)
                .injectNativeImpl(new NativeInjection() {
                    @Override
                    public void showWareInfoDialog(WareInfoDialogModel model) {
                    }

                    @Override
                    public void toast(String message) {
                    }

                    @Override
                    public void showLogin(String linkUrl) {
                        logins.add(linkUrl);
                    }

                    @Override
                    public void showShareButton(OnClickShareListener listener) {
                    }
                })
                .build();
        ShadowWebView shadow = shadowOf(webView);
        // The shadowed WebView loads nothing, so the page-finished callback is called by hand with
        // the URL last passed to a load.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
    }

    /** The map route this class stands in for is the Map page again for later tests. */
    @After
    public void dropMapRoute() {
        // Custom routes live in a static field of Router, reached by reflection. Without removing
        // "Map", the lambda registered by mapConsultationMallAndPaymentAnswerThePage would keep
        // catching Map routes in later tests.
        java.util.Map<String, ?> custom = ReflectionHelpers.getStaticField(Router.class, "mCustomRouteMap");
        custom.remove("Map");
    }

    @Test
    public void copyTextPutsTheTextOnTheClipboard() throws Exception {
        // The data field is a JSON string inside the message, not a nested object; send puts it
        // there as a plain string.
        JSONObject answer = call("copyToClipboard", "{\"content\":\"装修清单\"}");
        assertEquals(0, answer.getInt("error"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("装修清单", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mapConsultationMallAndPaymentAnswerThePage() throws Exception {
        List<Uri> maps = new ArrayList<>();
        // The route handler only records the URI the map handler builds, so the test can read its
        // query parameters.
        Router.registerCustomRoutePage("Map", (context, uri) -> maps.add(uri));
        assertEquals(0, call("openMap", "{\"latitude\":30.27,\"longitude\":120.15,\"name\":\"门店\"}").getInt("error"));
        assertEquals("30.27", maps.get(0).getQueryParameter("latitude"));
        // Only a name, without latitude or longitude, is answered with error 1.
        assertEquals(1, call("openMap", "{\"name\":\"门店\"}").getInt("error"));
        assertEquals("成功调用", call("openCustomService", "{\"title\":\"咨询\",\"source_url\":\"http://127.0.0.1/page\"}").getString("message"));
        // A local page URL and a tmall item URL get different codes, so the handler tells URLs
        // apart before opening the mall.
        assertEquals(2, call("openAliMall", "{\"url\":\"http://127.0.0.1/page\"}").getInt("error"));
        assertEquals(0, call("openAliMall", "{\"url\":\"https://detail.tmall.com/item.htm?id=1\"}").getInt("error"));
        assertEquals(60, call("wxpay", "{\"prepayid\":\"1\"}").getInt("error"));
        assertEquals(50, call("alipay", "{\"payString\":\"order\"}").getInt("error"));
    }

    @Test
    public void callsWithoutDataAnswerThePage() throws Exception {
        assertEquals(1, call("openMap", "").getInt("error"));
        // JSONObject.put with a null value removes the key, so this message has no data field at
        // all, unlike the empty string above.
        assertEquals(20, call("wxpay", null).getInt("error"));
    }

    @Test
    public void loginPassesTheSource() throws Exception {
        // No callback id is sent, so no answer is awaited; the source reaches the injected
        // showLogin.
        send("login", "{\"source\":\"h5_reserve\"}", null);
        assertEquals("h5_reserve", logins.get(0));
    }

    /** Calls a native handler as the page does and returns the answer its callback gets. */
    private JSONObject call(String handlerName, String data) throws Exception {
        // A fresh id per call keeps an earlier answer, still held as the last evaluated script,
        // from being taken for this one.
        String callbackId = "cb_" + (++callbackIds);
        send(handlerName, data, callbackId);
        // Up to 200 rounds of draining the main looper and sleeping 10 ms, about 2 seconds,
        // because a handler may answer after send returns.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains(callbackId)) {
                // The script is a call whose one argument is a JavaScript string literal holding
                // the message. The text between the first '(' and the last ')' is that quoted
                // literal, and wrapping it in brackets lets JSONArray unescape it. For example,
                // fn("{\"callbackId\":\"cb_1\"}") yields the string {"callbackId":"cb_1"}. Its
                // responseData is again a JSON string.
                String literal = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
                JSONObject message = new JSONObject(new JSONArray("[" + literal + "]").getString(0));
                return new JSONObject(message.getString("responseData"));
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from " + handlerName);
    }

    private void send(String handlerName, String data, String callbackId) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handlerName).put("data", data);
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        // getDeclaredMethod finds only methods declared on the bridge's own class, and
        // setAccessible lets a non-public send be invoked.
        Object bridge = shadowOf(webView).getJavascriptInterface("AndroidJsBridgeNative");
        Method send = bridge.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message.toString());
        // Runs whatever send posted to the main looper before the caller looks for an answer.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
