/*
 * Assigns the fragment's RecyclerView field from the inflated view and clears it on unbind.
 * findRequiredViewAsType throws if the id is missing or is not a RecyclerView.
 */
package com.eldedor.app.decor.page.pinwarelist.pinhorizontal.horizontal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HorizontalFragment_ViewBinding implements Unbinder {
  private HorizontalFragment target;

  @UiThread
  public HorizontalFragment_ViewBinding(HorizontalFragment target, View source) {
    this.target = target;

    // Must run before onCreateView sets the layout manager and adapter on this field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_pin_content_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalFragment target = this.target;
    // Only one unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
