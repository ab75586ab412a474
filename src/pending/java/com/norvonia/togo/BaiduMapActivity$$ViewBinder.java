package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the toolbar and map view, both required in activity_baidu_map. Unbind nulls them.
 */
public class BaiduMapActivity$$ViewBinder<T extends com.norvonia.togo.BaiduMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.ac_map_view, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mapView = null;
  }
}
