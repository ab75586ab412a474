/*
 * Connects the three view fields of AfterSellerHeaderViewHolder to views found by id, and clears
 * them on unbind. The flow layout lookup also checks the view's type, while the two divider lines
 * are taken as plain views. Any missing id makes the constructor throw.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AfterSellerHeaderViewHolder_ViewBinding implements Unbinder {
  private AfterSellerHeaderViewHolder target;

  @UiThread
  public AfterSellerHeaderViewHolder_ViewBinding(AfterSellerHeaderViewHolder target, View source) {
    this.target = target;

    target.mFlowLayoutService = Utils.findRequiredViewAsType(source, R.id.flow_layout_pin_detail_services, "field 'mFlowLayoutService'", TagFlowLayout.class);
    target.mViewLineThin = Utils.findRequiredView(source, R.id.view_pin_detail_after_seller_thin, "field 'mViewLineThin'");
    target.mViewLineWide = Utils.findRequiredView(source, R.id.view_pin_detail_after_seller_wide, "field 'mViewLineWide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSellerHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of silently clearing fields that
    // are already cleared.
    this.target = null;

    target.mFlowLayoutService = null;
    target.mViewLineThin = null;
    target.mViewLineWide = null;
  }
}
