/*
 * Fills the fragment's view fields by id when the fragment is bound and clears them on unbind,
 * holding one reference to the fragment between the two calls.
 */
package com.eldedor.app.decor.page.main.xue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class XueFragment_ViewBinding implements Unbinder {
  private XueFragment target;

  @UiThread
  public XueFragment_ViewBinding(XueFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has another type.
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_xue_fragment, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mLayoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_xue, "field 'mLayoutWeb'", LinearLayout.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_xue, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueFragment target = this.target;
    // A second unbind fails here, because the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mLayoutWeb = null;
    target.mWebContainer = null;
    target.mSmartRefreshLayout = null;
  }
}
