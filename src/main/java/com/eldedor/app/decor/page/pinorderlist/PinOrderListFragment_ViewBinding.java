/*
 * ButterKnife binding class for the fragment. It fills the two @BindView fields from the inflated
 * view and clears them again on unbind.
 */
package com.eldedor.app.decor.page.pinorderlist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class PinOrderListFragment_ViewBinding implements Unbinder {
  private PinOrderListFragment target;

  @UiThread
  public PinOrderListFragment_ViewBinding(PinOrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ac_order_query_empty, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinOrderListFragment target = this.target;
    // Clearing target makes the binding single-use: a second unbind() throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
