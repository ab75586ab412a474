/*
 * Wires a DecorateFragment to its layout: four fields receive views found by id, and two further
 * views get click listeners that call the fragment's search and banner methods. Lookups fail with
 * the quoted name when a view is missing. The listeners are ButterKnife's debouncing kind, which
 * drop a second click that arrives before the first has been handled. unbind clears only the four
 * fields; the click listeners stay on their views.
 */
package com.norvonia.togo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;

public class DecorateFragment$$ViewBinder<T extends com.norvonia.togo.adapter.DecorateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.f_decorate_tv_house, "field 'f_decorate_tv_house'");
    target.f_decorate_tv_house = finder.castView(view, R.id.f_decorate_tv_house, "field 'f_decorate_tv_house'");
    view = finder.findRequiredView(source, R.id.f_decorate_tv_style, "field 'f_decorate_tv_style'");
    target.f_decorate_tv_style = finder.castView(view, R.id.f_decorate_tv_style, "field 'f_decorate_tv_style'");
    view = finder.findRequiredView(source, R.id.vMasker, "field 'vMasker'");
    // vMasker is declared as a plain View, so no cast is needed.
    target.vMasker = view;
    view = finder.findRequiredView(source, R.id.f_decorate_search, "method 'f_decorate_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.f_decorate_search();
      }
    });
    view = finder.findRequiredView(source, R.id.f_decorate_img_banner, "method 'onBannerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBannerClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.f_decorate_tv_house = null;
    target.f_decorate_tv_style = null;
    target.vMasker = null;
  }
}
