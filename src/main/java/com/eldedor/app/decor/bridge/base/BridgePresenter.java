package com.eldedor.app.decor.bridge.base;

import android.net.Uri;
import android.webkit.WebView;

import com.eldedor.app.decor.page.base.BasePresenterInterface;

/**
 * 实现 WebView UI 操作
 * @see android.webkit.WebViewClient#onPageFinished
 */

public interface BridgePresenter extends BasePresenterInterface {

    /**
     * Called from the fragment's web client on every page finish, after the client's own handling.
     */
    void onPageFinished(WebView webView, String url);

    /**
     * 处理 Scheme
     */
    boolean shouldSchemeIntercept(String scheme);

    /**
     * 处理 WebView 地址栏 Url
     */
    boolean shouldUrlIntercept(Uri uri, String url);
}
