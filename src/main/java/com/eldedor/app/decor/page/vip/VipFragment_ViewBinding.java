/*
 * Binds the fragment's toolbar and container fields to views by id, and clears them again on
 * unbind.
 */
package com.eldedor.app.decor.page.vip;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  @UiThread
  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type fails here, and the
    // quoted field name appears in the message.
    target.mVipToolbar = Utils.findRequiredViewAsType(source, R.id.vip_toolbar, "field 'mVipToolbar'", TogoToolbar.class);
    target.mLayoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'mLayoutVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipToolbar = null;
    target.mLayoutVip = null;
  }
}
