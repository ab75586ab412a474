package com.norvonia.togo.widget.webView;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Callbacks for a WebView's load lifecycle: progress updates, the start of loading with the page
 * icon, finished loading, and errors with code, description and failing URL.
 */
public interface WebViewStateListener {

    /**
     * 进度条变化时调用此方法
     */
    void  onProgressChanged(WebView view, int newProgress);

    /**
     * 开始加载资源
     */
    void onStartLoading(String url, Bitmap favicon);

    /**
     * 加载资源完毕
     */
    void onFinishLoaded(String url);

    /**
     * 出错时调用此方法
     */
    void onError(int errorCode, String description, String failingUrl);

}
