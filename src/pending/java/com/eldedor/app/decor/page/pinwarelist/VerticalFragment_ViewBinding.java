/*
 * Binds the fragment's RecyclerView field by id when ButterKnife.bind runs in onCreateView, and
 * unbind() clears it again.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class VerticalFragment_ViewBinding implements Unbinder {
  private VerticalFragment target;

  @UiThread
  public VerticalFragment_ViewBinding(VerticalFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_pin_content_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalFragment target = this.target;
    // The target is cleared before the field, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
