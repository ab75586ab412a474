/*
 * Stand-in for AgentWeb (com.just.agentweb): not the real library.
 * Puts a WebView (the caller's or a new one) into a parent layout with an optional progress bar
 * across its top and an optional error view shown when the main page fails to load (tapping
 * its retry view reloads), then loads a url. The caller's WebViewClient and WebChromeClient
 * still get their calls.
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /**
     * Only loadUrl is offered here, while AgentWeb's IUrlLoader also has reload, stopLoading,
     * loadData and more.
     */
    public interface IUrlLoader {
        void loadUrl(String url);
    }

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final boolean useIndicator;
    private AgentWebSettingsImpl settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private WebView webView;
    private int errorLayout;
    private int errorClickId;

    private FrameLayout container;
    private ProgressBar indicator;
    private View errorView;
    private boolean mainFrameError;

    private AgentWeb(CommonBuilder builder) {
        activity = builder.activity;
        parent = builder.parent;
        layoutParams = builder.layoutParams;
        useIndicator = builder.useIndicator;
        settings = builder.settings;
        webViewClient = builder.webViewClient;
        webChromeClient = builder.webChromeClient;
        webView = builder.webView;
        errorLayout = builder.errorLayout;
        errorClickId = builder.errorClickId;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onDestroy() {
                destroy();
            }
        };
    }

    public void destroy() {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    private AgentWeb build() {
        if (webView == null) {
            webView = new WebView(activity);
        }
        // With no settings given, the WebView keeps its own defaults, such as JavaScript off,
        // whereas AgentWeb applies its default settings in that case.
        if (settings != null) {
            settings.apply(webView);
        }
        container = new FrameLayout(activity);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density);
            container.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.max(height, 1)));
        }
        webView.setWebViewClient(new ClientWrapper());
        webView.setWebChromeClient(new ChromeWrapper());
        parent.addView(container, layoutParams);
        return this;
    }

    private void showErrorView() {
        // With no error layout set, nothing is shown when the main page fails, whereas AgentWeb
        // falls back to its built-in error page.
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, container, false);
            View retry = errorClickId != 0 ? errorView.findViewById(errorClickId) : null;
            (retry != null ? retry : errorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    webView.reload();
                }
            });
            container.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the overridden callbacks reach the caller's WebViewClient, and the rest, such as SSL
     * errors or request interception, get WebViewClient's defaults, whereas AgentWeb passes every
     * callback on. Links such as tel: or intent: are also not handed to other apps, as AgentWeb's
     * default client does.
     */
    private class ClientWrapper extends WebViewClient {
        private WebViewClient target() {
            return webViewClient != null ? webViewClient : new WebViewClient();
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return target().shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return target().shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mainFrameError = false;
            if (indicator != null) {
                indicator.setVisibility(View.VISIBLE);
            }
            target().onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
            if (!mainFrameError && errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            target().onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                mainFrameError = true;
                showErrorView();
            }
            target().onReceivedError(view, request, error);
        }
    }

    /**
     * Only progress and title reach the caller's WebChromeClient, so file choosers, JavaScript
     * dialogs and the other callbacks get WebChromeClient's defaults, unlike AgentWeb, which
     * passes them on.
     */
    private class ChromeWrapper extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
            }
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(view, title);
            }
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            common = new CommonBuilder(activity, parent, layoutParams);
        }

        public CommonBuilder useDefaultIndicator() {
            common.useIndicator = true;
            return common;
        }

        public CommonBuilder closeIndicator() {
            common.useIndicator = false;
            return common;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        boolean useIndicator;
        AgentWebSettingsImpl settings;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        WebView webView;
        int errorLayout;
        int errorClickId;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setAgentWebWebSettings(AgentWebSettingsImpl settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /** Layout shown when the main page fails; tapping clickViewId in it reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this).build());
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
