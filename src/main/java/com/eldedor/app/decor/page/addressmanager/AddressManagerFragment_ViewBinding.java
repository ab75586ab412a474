/*
 * Performs the ButterKnife binding for AddressManagerFragment: the constructor finds the four
 * views by id, writes them into the fragment's fields and wires the add-address text to
 * clickAddAddress; unbind clears those fields and the listener. A required lookup throws with the
 * quoted field or method name when the layout lacks that id.
 */
package com.eldedor.app.decor.page.addressmanager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class AddressManagerFragment_ViewBinding implements Unbinder {
  private AddressManagerFragment target;

  private View tvAddAddress;

  @UiThread
  public AddressManagerFragment_ViewBinding(final AddressManagerFragment target, View source) {
    this.target = target;

    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_address, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mLayoutNoAddress = Utils.findRequiredViewAsType(source, R.id.layout_no_address, "field 'mLayoutNoAddress'", LinearLayout.class);
    target.mLayoutListAddress = Utils.findRequiredViewAsType(source, R.id.layout_list_address, "field 'mLayoutListAddress'", LinearLayout.class);
    target.mRecyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recycler_view_address, "field 'mRecyclerViewAddress'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'clickAddAddress'");
    tvAddAddress = view;
    // DebouncingOnClickListener ignores clicks arriving right after one it just handled, so a
    // quick double tap opens the add page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing views that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mLayoutNoAddress = null;
    target.mLayoutListAddress = null;
    target.mRecyclerViewAddress = null;

    tvAddAddress.setOnClickListener(null);
    tvAddAddress = null;
  }
}
