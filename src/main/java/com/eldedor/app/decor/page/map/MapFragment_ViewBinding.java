/*
 * Connects MapFragment to its layout: the constructor finds the map view and the toolbar in the
 * given root view, checks each one's type and stores it on the fragment, and unbind clears both
 * fields. The toolbar id comes from another package's R class, not this app's.
 */
package com.eldedor.app.decor.page.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * Binds MapFragment's map and toolbar; unbind may run only once.
 */
public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold both views.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.norvonia.togo.R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mToolbar = null;
  }
}
