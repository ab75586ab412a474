/*
 * Binds BaiduMapActivity's toolbar and map view from the source view, and clears both on unbind.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.Unbinder;
import com.norvonia.togo.widget.TogoToolbar;
import com.baidu.mapapi.map.MapView;
import butterknife.internal.Utils;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  private BaiduMapActivity target;

  public BaiduMapActivity_ViewBinding(final BaiduMapActivity target, View source) {
    this.target = target;
    View view;
    // A missing id or wrong view type makes the lookup or cast throw, naming the field in its
    // message.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_map_view, "field 'mapView'");
    target.mapView = Utils.castView(view, R.id.ac_map_view, "field 'mapView'", MapView.class);
  }

  @Override public void unbind() {
    BaiduMapActivity target = this.target;
    // After this, a second unbind call reads null and throws NullPointerException.
    this.target = null;
    target.toolbar = null;
    target.mapView = null;
  }
}
