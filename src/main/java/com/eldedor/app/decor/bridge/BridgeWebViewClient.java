/*
 * Decides, for each navigation in the bridged web view, whether to drop it, route it natively,
 * reload it with the app's common query parameters, or pass it to the JsBridge client. Subclasses
 * steer the first two through shouldUrlIntercept and shouldSchemeIntercept, which are both checked
 * before the parameter rewrite; the final override keeps that order fixed.
 */
package com.eldedor.app.decor.bridge;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.BuildConfig;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;

import java.util.Collections;
import java.util.Map;

public class BridgeWebViewClient extends com.github.lzyzsd.jsbridge.BridgeWebViewClient {

    protected BridgeWebViewClient(com.github.lzyzsd.jsbridge.BridgeWebView webView) {
        super(webView);
    }

    /**
     * Hook for subclasses; returning true drops the navigation. The default intercepts nothing.
     */
    protected boolean shouldUrlIntercept(Uri uri, String url) {
        return false;
    }

    /**
     * Returning true sends the full URL to Router instead of the web view; the default routes no
     * scheme.
     */
    protected boolean shouldSchemeIntercept(String scheme) {
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        String perfectUrl = perfectCommonUrlParams(url);
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return true;
        }

        if (shouldUrlIntercept(uri, url)) {
            Debug.d("拦截到 URL: " + url);
            return true;
        }

        if (shouldSchemeIntercept(uri.getScheme())) {
            Router.jumpTo(view.getContext(), url);
            return true;
        }

        // A changed URL means parameters were missing, so the original load is cancelled and the
        // fuller URL is loaded, with the current page as Referer when there is one. On that second
        // pass the parameters are present, the URLs match and the request reaches the superclass.
        if (!url.equals(perfectUrl)) {
            String referer = view.getUrl();

            Map<String, String> headers;
            if (Empty.isEmpty(referer)) {
                headers = Collections.emptyMap();
            } else {
                headers = new ArrayMap<String, String>() {
                    {
                        put("Referer", referer);
                    }
                };
            }
            view.loadUrl(perfectUrl, headers);
            // 记录Hook
            VdsAgent.loadUrl((View) view, perfectUrl, headers);
            return true;
        }

        // 再把一些东西交给父类处理走，例如JSBridge相关的…
        return super.shouldOverrideUrlLoading(view, url);
    }

    @RequiresApi(api = 21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload funnels into the final string version, so both paths apply
        // the same rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    /**
     * Same defaults as Builder.setLinkUrl: for the recognised hosts, each of from, app_version,
     * app_name and utm_term is appended only when missing or empty; other hosts come back
     * unchanged.
     */
    private String perfectCommonUrlParams(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && (host.contains("homeapp.example") || host.contains("metroguide.example") || host.contains("metroguide-cn.example"))) {
            Uri.Builder builder = uri.buildUpon();

            if (Empty.isEmpty(uri.getQueryParameter("from"))) {
                builder.appendQueryParameter("from", "app");
            }

            // 版本号
            if (Empty.isEmpty(uri.getQueryParameter("app_version"))) {
                builder.appendQueryParameter("app_version", BuildConfig.VERSION_NAME);
            }

            // 应用名
            if (Empty.isEmpty(uri.getQueryParameter("app_name"))) {
                builder.appendQueryParameter("app_name", "eldedor");
            }

            // UTM-Term
            if (Empty.isEmpty(uri.getQueryParameter("utm_term"))) {
                builder.appendQueryParameter("utm_term", BuildConfig.CHANNEL);
            }

            return builder.toString();
        }

        return url;
    }
}
