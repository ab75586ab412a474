/*
 * Binds the RecyclerView of a VerticalFragment from its inflated view and clears it again on
 * unbind; the constructor must run first, and unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class VerticalFragment_ViewBinding implements Unbinder {
  private VerticalFragment target;

  @UiThread
  public VerticalFragment_ViewBinding(VerticalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so a
    // layout mismatch shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_pin_content_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
