/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): not the real library.
 * The WebViewClient a BridgeWebView needs: when a page has loaded it installs the page side of
 * the bridge (window.WebViewJavascriptBridge).
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /** Old-style bridge message urls (yy://) are swallowed; other urls load as usual. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && url.startsWith(BridgeWebView.YY_SCHEMA);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
