/*
 * Connects MallFragment's view fields to the views with matching ids in the inflated layout. It
 * also routes clicks on the branch name to onClickBranchName through a debouncing listener. unbind
 * reverses both, nulling the fields and removing the click listener.
 */
package com.eldedor.app.decor.page.main.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldedor.app.decor.R;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  private View cityNameView;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has another type, naming
    // the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_home, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_home, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The city_name view is found once and used both for the field and for the click, and kept in
    // cityNameView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.city_name, "field 'mCurrentBranchTextView' and method 'onClickBranchName'");
    target.mCurrentBranchTextView = Utils.castView(view, R.id.city_name, "field 'mCurrentBranchTextView'", TextView.class);
    cityNameView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBranchName();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mLayoutToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mCurrentBranchTextView = null;
    target.mToolbar = null;
    target.mLayoutToolbar = null;

    cityNameView.setOnClickListener(null);
    cityNameView = null;
  }
}
