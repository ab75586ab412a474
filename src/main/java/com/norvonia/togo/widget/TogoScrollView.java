/*
 * A ScrollView that passes each change of its scroll position to at most one listener, after its
 * own handling. A page can then react to how far it has scrolled.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时通知监听者新旧位置的 ScrollView (页面据此淡入顶栏, 显示底栏)
 */
public class TogoScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets and oldl and oldt the
         * previous ones, all in pixels.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public TogoScrollView(Context context) {
        super(context);
    }

    public TogoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TogoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener sees the view already at its new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
