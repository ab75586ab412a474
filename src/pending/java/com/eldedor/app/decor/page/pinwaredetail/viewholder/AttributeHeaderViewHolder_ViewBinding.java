/*
 * Assigns the two text views of AttributeHeaderViewHolder from the inflated layout by id, checking
 * that each is a TextView, and nulls them again in unbind. The binding keeps its target only until
 * unbind.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class AttributeHeaderViewHolder_ViewBinding implements Unbinder {
  private AttributeHeaderViewHolder target;

  @UiThread
  public AttributeHeaderViewHolder_ViewBinding(AttributeHeaderViewHolder target, View source) {
    this.target = target;

    target.mTvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute_choice, "field 'mTvAttribute'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_attribute_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeHeaderViewHolder target = this.target;
    // A second unbind on the same binding finds target already null and throws rather than
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAttribute = null;
    target.mTextView = null;
  }
}
