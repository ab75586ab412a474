/*
 * Connects the four view fields of AddressStoreViewHolder to views looked up by id in the inflated
 * section, and clears them again on unbind. The constructor performs every lookup at once, and
 * findRequiredViewAsType fails if an id is absent or has the wrong type, so the layout must
 * contain all four views.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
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
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product_title_area, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressStoreViewHolder target = this.target;
    // Each binding can be unbound only once: target is nulled before the fields, so a second call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTextViewStore = null;
    target.mTextViewTitle = null;
    target.mConstraintLayout = null;
  }
}
