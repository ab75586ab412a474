/*
 * Connects the row holder's three view fields to views found by id in the inflated row, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type throws
 * instead of leaving a field null.
 */
package com.eldedor.app.decor.page.pinorderdetail.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class PinOrderDetailRowViewHolder_ViewBinding implements Unbinder {
  private PinOrderDetailRowViewHolder target;

  @UiThread
  public PinOrderDetailRowViewHolder_ViewBinding(PinOrderDetailRowViewHolder target,
      View source) {
    this.target = target;

    target.mLayoutRow = Utils.findRequiredViewAsType(source, R.id.layout_row, "field 'mLayoutRow'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_row_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_row_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinOrderDetailRowViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRow = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
  }
}
