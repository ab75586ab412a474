/*
 * Provides the ButterKnife binding for AttributeHeaderViewHolder. It fills the attribute and title
 * TextViews by id and throws if either is missing or is not a TextView; unbind clears them.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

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
    // Guards against a double unbind; target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAttribute = null;
    target.mTextView = null;
  }
}
