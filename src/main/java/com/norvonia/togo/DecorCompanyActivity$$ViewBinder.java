/*
 * Binds a DecorCompanyActivity to its views. The toolbar, company list, red dot and apply text are
 * found by id and stored in fields. The apply text and the left bottom view get debounced
 * listeners that call onFreeDesignClick and onConsultClick, and the network error string is read
 * from resources. unbind clears the four view fields.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorCompanyActivity$$ViewBinder<T extends DecorCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_decorate_company_recycle, "field 'decorateRecycle'");
    target.decorateRecycle = finder.castView(view, R.id.ac_decorate_company_recycle, "field 'decorateRecycle'");
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // One view serves both as the tvApply field and as the free-design click target, which is why
    // the description names both.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvApply' and method 'onFreeDesignClick'");
    target.tvApply = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFreeDesignClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConsultClick();
      }
    });
    // Read once at bind time; the activity's list subscriber shows this text in onError.
    target.strNetworkError = finder.getContext(source).getResources().getString(R.string.str_network_error);
  }

  /**
   * strNetworkError is a plain String rather than a view, so it is left set.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.decorateRecycle = null;
    target.viewRedPoint = null;
    target.tvApply = null;
  }
}
