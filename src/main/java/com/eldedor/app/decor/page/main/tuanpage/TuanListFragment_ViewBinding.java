/*
 * Binds TuanListFragment's three @BindView fields to views looked up by id in the inflated layout.
 * A missing view or one of the wrong type fails, with the quoted field name in the error. unbind
 * nulls those fields and the target, so a second unbind throws IllegalStateException.
 */
package com.eldedor.app.decor.page.main.tuanpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class TuanListFragment_ViewBinding implements Unbinder {
  private TuanListFragment target;

  @UiThread
  public TuanListFragment_ViewBinding(TuanListFragment target, View source) {
    this.target = target;

    target.mTogoToolbartuanList = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_tuan_list_webview, "field 'mTogoToolbartuanList'", TogoToolbar.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.webview_fragment_tuan_list_webview, "field 'mWebContainer'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_home, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.mTogoToolbartuanList = null;
    target.mWebContainer = null;
    target.mSmartRefreshLayout = null;
  }
}
