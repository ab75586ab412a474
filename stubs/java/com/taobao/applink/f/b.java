// Stand-in for part of the Taobao AppLink SDK's WebView bridge (the parts the bridge classes in
// src/main/java/com/taobao/applink/f use); not the real library. Holds the response callbacks,
// the named handlers and the default handler, and sends a message to the page's JavaScript.
package com.taobao.applink.f;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class b {

    /** Response callbacks by callback id; each is used once. */
    final Map<String, com.taobao.applink.f.a.b> b = new HashMap<>();

    /** Message handlers by handler name. */
    final Map<String, com.taobao.applink.f.a.c_2> c = new HashMap<>();

    /** Handler for messages that name no handler. */
    com.taobao.applink.f.a.c_2 d;

    void b(WebView webView, f message) {
        String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toJson()) + ");";
        webView.loadUrl(script);
    }
}
