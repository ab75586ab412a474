package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll position to one listener, so a page can show or hide its
 * bottom bar as the user scrolls.
 */
public class TogoWebView extends WebView {

    private OnScrollChangedListener mOnScrollChangedListener;

    public TogoWebView(Context context) {
        super(context);
    }

    public TogoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TogoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
