/*
 * Provides the ButterKnife binding for AddressStoreViewHolder. The constructor fills each
 * annotated field by id from the inflated source view, and unbind nulls those fields again.
 * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has the
 * wrong type, so a layout mismatch shows up at bind time.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class AddressStoreViewHolder_ViewBinding implements Unbinder {
  private AddressStoreViewHolder target;

  @UiThread
  public AddressStoreViewHolder_ViewBinding(AddressStoreViewHolder target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product, "field 'mLinearLayout'", LinearLayout.class);
    target.mTextViewStore = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_address_store, "field 'mTextViewStore'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_pin, "field 'mTextViewTitle'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_pin_ware_product, "field 'mViewLine'");
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product_title_area, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressStoreViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTextViewStore = null;
    target.mTextViewTitle = null;
    target.mViewLine = null;
    target.mConstraintLayout = null;
  }
}
