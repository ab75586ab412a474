/*
 * Shows one article in a WebView that is built in code, with no layout file. setDefaultUrl must be
 * called before the view is created, because onCreateView reads the url only once; a null url
 * leaves the page blank.
 */
package com.norvonia.togo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * 经验文章的一页: 在 WebView 里打开文章链接
 */
public class ExperienceFragment extends Fragment {
    private String defaultUrl;

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        if (defaultUrl != null) {
            webView.loadUrl(defaultUrl);
        }
        return webView;
    }
}
