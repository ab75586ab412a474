/*
 * Connects WarePromotionSlice's tag flow layout to its field from the source view, and clears the
 * field on unbind. A missing id fails at construction, and a second unbind throws.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WarePromotionSlice_ViewBinding implements Unbinder {
  private WarePromotionSlice target;

  @UiThread
  public WarePromotionSlice_ViewBinding(WarePromotionSlice target, View source) {
    this.target = target;

    // The view must be the zhy TagFlowLayout class, or the lookup throws.
    target.mFlowWareOnSale = Utils.findRequiredViewAsType(source, R.id.flow_ware_on_sale, "field 'mFlowWareOnSale'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarePromotionSlice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowWareOnSale = null;
  }
}
