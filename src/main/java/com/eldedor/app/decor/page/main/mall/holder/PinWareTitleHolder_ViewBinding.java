/*
 * Connects PinWareTitleHolder's two text views, tv_title and tv_more, to an inflated layout, and
 * clears both on unbind.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class PinWareTitleHolder_ViewBinding implements Unbinder {
  private PinWareTitleHolder target;

  @UiThread
  public PinWareTitleHolder_ViewBinding(PinWareTitleHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so the constructor never
    // finishes with only one field set.
    target.mTvSelection = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvSelection'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinWareTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelection = null;
    target.mTvMore = null;
  }
}
