/*
 * Binds WebViewTestFragment's toolbar and FrameLayout web container from the given root view, and
 * nulls both on unbind. Each lookup throws, naming the quoted field, if its id is missing or the
 * view has another type.
 */
package com.eldedor.app.decor.page.webviewtest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * Binds WebViewTestFragment's toolbar and web container; unbind may run only once.
 */
public class WebViewTestFragment_ViewBinding implements Unbinder {
  private WebViewTestFragment target;

  @UiThread
  public WebViewTestFragment_ViewBinding(WebViewTestFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind stop at the exception above rather than
    // touch the fields again.
    this.target = null;

    target.mToolbar = null;
    target.mWebContainer = null;
  }
}
