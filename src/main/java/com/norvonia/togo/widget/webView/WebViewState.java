package com.norvonia.togo.widget.webView;

/**
 * Three states a web view can be in: stopped, loading, or failed.
 */
public enum WebViewState {
    STOP,LOADING,ERROR
}
