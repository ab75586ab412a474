/*
 * Binds the three view fields of a ProductDescriptionViewHolder from its inflated layout and nulls
 * them on unbind. A missing id throws during binding, and a second unbind throws because the
 * target is already cleared.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class ProductDescriptionViewHolder_ViewBinding implements Unbinder {
  private ProductDescriptionViewHolder target;

  @UiThread
  public ProductDescriptionViewHolder_ViewBinding(ProductDescriptionViewHolder target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product, "field 'mLinearLayout'", LinearLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product_title_area, "field 'mConstraintLayout'", ConstraintLayout.class);
    // mLineView is typed as plain View, so it is found without a type check.
    target.mLineView = Utils.findRequiredView(source, R.id.view_pin_ware_product, "field 'mLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mConstraintLayout = null;
    target.mLineView = null;
  }
}
