/*
 * View contract a bridge presenter drives: the host Activity, page title, WebView creation and URL
 * loading, share popups in two forms, and closing the web page.
 */
package com.eldedor.app.decor.bridge.base;

import android.app.Activity;

import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.Map;

public interface BridgeView<T> extends BaseView<T> {

    Activity getActivity();

    void showTitle(String title);

    /**
     * 弹出 WebView
     *
     * @param url               需要加载的 url
     * @param loadResourcesList WebView 加载的 Html 资源
     */
    void showWebView(String url, Map<String, String> loadResourcesList);

    void loadUrl(String url);

    void showSharePopupWithFlag(int shareMode);

    void showSharePopupWithSource(String title, BridgeWebView.ShareSource shareSource);

    void finishWebPage();
}
