/*
 * Connects DecorCompanyListFragment's three view fields to views found by id in the given root,
 * and clears them again on unbind. The constructor fails if any view is missing or has the wrong
 * type, and the error names the field. Unbind may run only once per binding.
 */
package com.eldedor.app.decor.page.decorcompanylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class DecorCompanyListFragment_ViewBinding implements Unbinder {
  private DecorCompanyListFragment target;

  @UiThread
  public DecorCompanyListFragment_ViewBinding(DecorCompanyListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mDecorateRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_decorate_company, "field 'mDecorateRecycle'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.f_deco_company_list, "field 'mToolBar'", TogoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorCompanyListFragment target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from the unbound tree.
    target.mRefreshLayout = null;
    target.mDecorateRecycle = null;
    target.mToolBar = null;
  }
}
