/*
 * Binds DecorationExpStatusFragment's recyclerView to the view with id
 * f_decoration_exp_status_recycler_view. Binding throws at once if the layout lacks that id or the
 * view is not a RecyclerView. unbind nulls the field and drops target, so a second unbind throws
 * IllegalStateException.
 */
package com.norvonia.togo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.R;

public class DecorationExpStatusFragment_ViewBinding implements Unbinder {
  private DecorationExpStatusFragment target;

  public DecorationExpStatusFragment_ViewBinding(DecorationExpStatusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.f_decoration_exp_status_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorationExpStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
