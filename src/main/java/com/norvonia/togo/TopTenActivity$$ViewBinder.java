/*
 * Wires TopTenActivity's views, click handlers and one string resource through Butter Knife. bind
 * finds each required view by id in the given source, casts it to the field's type and stores it
 * on the target. It then attaches debounced click listeners that forward to the activity's
 * handlers, and reads the network error string from the source's resources. unbind clears only the
 * view fields and leaves the string in place.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TopTenActivity$$ViewBinder<T extends TopTenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_top_ten_list, "field 'rvTopTenList'");
    target.rvTopTenList = finder.castView(view, R.id.rv_top_ten_list, "field 'rvTopTenList'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The red point view is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // One view is both the tvApply field and the trigger for onFreeDesignClick, so the lookup
    // description names both uses.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvApply' and method 'onFreeDesignClick'");
    target.tvApply = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onFreeDesignClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onConsultClick();
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strNetworkError = res.getString(R.string.str_network_error);
  }

  @Override
  public void unbind(T target) {
    target.rvTopTenList = null;
    target.toolbar = null;
    target.viewRedPoint = null;
    target.tvApply = null;
  }
}
