/*
 * WebView that passes each scroll change to one optional listener after the base handling runs. A
 * new listener replaces the old one, and null stops the calls.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseWebView extends WebView {

    private OnScrollChangedListener onScrollChangedListener;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    /**
     * Receives the new and old horizontal and vertical scroll offsets exactly as
     * View.onScrollChanged supplies them.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
