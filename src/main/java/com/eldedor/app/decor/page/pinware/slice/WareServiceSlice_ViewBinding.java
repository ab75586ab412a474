/*
 * Connects WareServiceSlice's services flow layout to its field from the source view, and clears
 * the field on unbind. A missing id fails at construction, and a second unbind throws.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.TagFlowLayout;

public class WareServiceSlice_ViewBinding implements Unbinder {
  private WareServiceSlice target;

  @UiThread
  public WareServiceSlice_ViewBinding(WareServiceSlice target, View source) {
    this.target = target;

    // The view must be the app's own TagFlowLayout, not the zhy class, or the lookup throws.
    target.mServicesFlow = Utils.findRequiredViewAsType(source, R.id.flow_ware_services, "field 'mServicesFlow'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WareServiceSlice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServicesFlow = null;
  }
}
