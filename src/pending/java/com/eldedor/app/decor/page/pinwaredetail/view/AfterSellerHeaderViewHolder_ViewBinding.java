/*
 * Provides the ButterKnife binding for AfterSellerHeaderViewHolder. The constructor looks up the
 * flow layout and the three divider views by id and throws if any is missing; unbind nulls them.
 * The dividers are bound as plain View, so any view type fits them in the layout.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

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
    target.mViewLineBottom = Utils.findRequiredView(source, R.id.view_pin_detail_after_seller_bottom, "field 'mViewLineBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSellerHeaderViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayoutService = null;
    target.mViewLineThin = null;
    target.mViewLineWide = null;
    target.mViewLineBottom = null;
  }
}
