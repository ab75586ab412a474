/*
 * Wraps one WebView that fills the container and routes every navigation through a list of
 * interceptors. That covers loadUrl calls and links followed inside pages. The first interceptor
 * that accepts a URI handles it, and the WebView never loads it. Page start, finish, error and
 * progress go to every registered listener, while state tracks whether a load is under way.
 * Interceptors and listeners are kept in registration order and never removed.
 */
package com.norvonia.togo.widget.webView;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页容器: 内含一个 WebView, 加载前先问拦截器 (如打电话等非 http 链接), 加载进度和状态告诉监听器
 */
public class LxWebContainerView extends FrameLayout {

    private final WebView webView;
    private final List<LoadingInterceptor> interceptors = new ArrayList<>();
    private final List<WebViewStateListener> listeners = new ArrayList<>();
    /**
     * STOP at first; LOADING on page start, STOP again on finish, ERROR on a load error.
     */
    private WebViewState state = WebViewState.STOP;

    public LxWebContainerView(Context context) {
        this(context, null);
    }

    public LxWebContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for every page this WebView loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True tells the WebView the link was handled elsewhere and not to load it; false
                // lets it load as usual.
                return intercept(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                state = WebViewState.LOADING;
                for (WebViewStateListener listener : listeners) {
                    listener.onStartLoading(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Finish is reported only after a start with no error in between. Once
                // onReceivedError set ERROR, the later finish sends no onFinishLoaded, and a
                // repeated finish is dropped since state is already STOP.
                if (state == WebViewState.LOADING) {
                    state = WebViewState.STOP;
                    for (WebViewStateListener listener : listeners) {
                        listener.onFinishLoaded(url);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                state = WebViewState.ERROR;
                for (WebViewStateListener listener : listeners) {
                    listener.onError(errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 as WebChromeClient reports it.
                for (WebViewStateListener listener : listeners) {
                    listener.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    public void addLoadingInterceptor(LoadingInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addOnWebViewStateListener(WebViewStateListener listener) {
        listeners.add(listener);
    }

    public void loadUrl(String url) {
        // Interceptors are asked here too, since shouldOverrideUrlLoading is not called for loads
        // started with loadUrl.
        if (!intercept(url)) {
            webView.loadUrl(url);
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /** True when an interceptor took the link instead of the WebView. */
    private boolean intercept(String url) {
        // A URL without a scheme still parses, giving a Uri whose getScheme is null.
        Uri uri = Uri.parse(url);
        // Registration order decides: only the first interceptor whose validate accepts the URI
        // runs exec, and later ones are not asked.
        for (LoadingInterceptor interceptor : interceptors) {
            if (interceptor.validate(uri)) {
                interceptor.exec(uri);
                return true;
            }
        }
        return false;
    }
}
