/*
 * Wires WalletBalanceActivity's toolbar, title, list and empty-state views, plus its back handler,
 * through Butter Knife. bind finds each required view by id in the source, casts it to the field
 * type and assigns it to the target. It gives the back button a debounced listener that calls
 * onBack, and reads the network error string from the source's resources. unbind nulls the four
 * view fields only.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WalletBalanceActivity$$ViewBinder<T extends WalletBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_balance_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.ac_balance_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_balance_zero, "field 'llBalanceZero'");
    target.llBalanceZero = finder.castView(view, R.id.ll_balance_zero, "field 'llBalanceZero'");
    // The back button is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.ac_balance_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strNetworkError = res.getString(R.string.str_network_error);
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.llBalanceZero = null;
  }
}
