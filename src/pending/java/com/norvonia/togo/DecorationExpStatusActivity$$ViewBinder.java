package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorationExpStatusActivity$$ViewBinder<T extends com.norvonia.togo.DecorationExpStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_decoration_exp_status_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.ac_decoration_exp_status_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.ac_decoration_exp_status_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.ac_decoration_exp_status_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // The same view serves as both the tvApply field and the onScollTopClick target.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvApply' and method 'onScollTopClick'");
    target.tvApply = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvApply'");
    // DebouncingOnClickListener drops rapid repeated taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onScollTopClick();
        }
      });
    // This view is only a click target and has no field.
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConsultClick();
        }
      });
  }

  /**
   * Only fields are cleared and listeners stay attached. This is why onUnReadMsg checks
   * viewRedPoint for null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.pager = null;
    target.viewRedPoint = null;
    target.tvApply = null;
  }
}
