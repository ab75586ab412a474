/*
 * Finds the fragment's image view and toolbar in the given root and assigns them to its fields.
 * Unbinding clears those fields again, and a binding can be unbound only once.
 */
package com.eldedor.app.decor.page.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class ZxingFragment_ViewBinding implements Unbinder {
  private ZxingFragment target;

  @UiThread
  public ZxingFragment_ViewBinding(ZxingFragment target, View source) {
    this.target = target;

    target.mIvZxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'mIvZxing'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_zxing, "field 'mToolbar'", TogoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingFragment target = this.target;
    // A second unbind throws, because the first call already set target to null, so each binding
    // must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvZxing = null;
    target.mToolbar = null;
  }
}
