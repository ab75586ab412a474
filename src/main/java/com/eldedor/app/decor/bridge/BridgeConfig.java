/*
 * Static factories for the layout params the web view builder takes. Each call returns a new
 * instance that fills its parent in both directions, except the frame wrap variant, which fills
 * the width and wraps the height to the content.
 */
package com.eldedor.app.decor.bridge;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BridgeConfig {

    public static LinearLayout.LayoutParams generateLinearLayoutParams() {
        // The zero sizes passed to the constructor are overwritten at once, so only the two
        // assignments below decide the result.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return layoutParams;
    }

    public static FrameLayout.LayoutParams generateFrameLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return layoutParams;
    }

    public static FrameLayout.LayoutParams generateFrameWrapLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }
}
