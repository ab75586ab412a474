/*
 * Wires DecorateFragment to its layout. It copies the toolbar, the two picker TextViews and the
 * masker view into fields, and it routes clicks on the search button, the custom-demand button and
 * the banner to their handler methods. Each lookup is required, so the layout must have every id.
 */
package com.norvonia.togo.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;

public class DecorateFragment$$ViewBinder<T extends DecorateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.f_decorate_tv_house, "field 'f_decorate_tv_house'");
    target.f_decorate_tv_house = finder.castView(view, R.id.f_decorate_tv_house, "field 'f_decorate_tv_house'");
    view = finder.findRequiredView(source, R.id.f_decorate_tv_style, "field 'f_decorate_tv_style'");
    target.f_decorate_tv_style = finder.castView(view, R.id.f_decorate_tv_style, "field 'f_decorate_tv_style'");
    view = finder.findRequiredView(source, R.id.vMasker, "field 'vMasker'");
    target.vMasker = view;
    // DebouncingOnClickListener ignores a repeated click in quick succession, so a double tap
    // opens one screen rather than two.
    view = finder.findRequiredView(source, R.id.f_decorate_search, "method 'f_decorate_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.f_decorate_search();
      }
    });
    view = finder.findRequiredView(source, R.id.f_decorate_custom_demand, "method 'f_decorate_custom_demand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.f_decorate_custom_demand();
      }
    });
    view = finder.findRequiredView(source, R.id.f_decorate_img_banner, "method 'onBannerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBannerClick();
      }
    });
    // The back drawable comes from the context's resources, not from a view, so it is set even
    // though no view holds it.
    target.drawBack = finder.getContext(source).getResources().getDrawable(R.drawable.ic_back);
  }

  /**
   * Only the view fields are cleared; drawBack and the listeners set on the views are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.f_decorate_tv_house = null;
    target.f_decorate_tv_style = null;
    target.vMasker = null;
  }
}
