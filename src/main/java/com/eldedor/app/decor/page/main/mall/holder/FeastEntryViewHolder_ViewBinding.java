/*
 * Connects FeastEntryViewHolder's mImageView to the img_feast_entry view of an inflated layout,
 * and clears it again on unbind.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class FeastEntryViewHolder_ViewBinding implements Unbinder {
  private FeastEntryViewHolder target;

  @UiThread
  public FeastEntryViewHolder_ViewBinding(FeastEntryViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no img_feast_entry view of type ImageView, so a layout mismatch
    // fails at bind time instead of leaving a null field.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_feast_entry, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeastEntryViewHolder target = this.target;
    // unbind works once: the target is nulled before its field is cleared, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
