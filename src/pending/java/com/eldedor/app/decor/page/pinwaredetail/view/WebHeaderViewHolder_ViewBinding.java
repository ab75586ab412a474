/*
 * Fills a WebHeaderViewHolder's two view fields from an inflated layout and clears them again on
 * unbind. Each lookup is required, so a layout without either id fails in the constructor. Unbind
 * works once per binding.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.main.tuanpage.BaseWebView;

public class WebHeaderViewHolder_ViewBinding implements Unbinder {
    private WebHeaderViewHolder target;

    @UiThread
    public WebHeaderViewHolder_ViewBinding(WebHeaderViewHolder target, View source) {
        this.target = target;

        target.mWebDetail = Utils.findRequiredViewAsType(source, R.id.web_pin_detail, "field 'mWebDetail'", BaseWebView.class);
        target.mLayoutProgressBar = Utils.findRequiredView(source, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WebHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes a second unbind call fail at the check above instead of
        // running again.
        this.target = null;

        target.mWebDetail = null;
        target.mLayoutProgressBar = null;
    }
}
