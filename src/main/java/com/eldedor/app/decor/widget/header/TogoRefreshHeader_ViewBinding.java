/*
 * Binds and unbinds TogoRefreshHeader's mImgHeader: the one-argument constructor uses the header
 * itself as the view to search, findRequiredViewAsType looks up img_togo_header as an ImageView,
 * and unbind nulls both the field and the stored target.
 */
package com.eldedor.app.decor.widget.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class TogoRefreshHeader_ViewBinding implements Unbinder {
  private TogoRefreshHeader target;

  @UiThread
  public TogoRefreshHeader_ViewBinding(TogoRefreshHeader target) {
    this(target, target);
  }

  @UiThread
  public TogoRefreshHeader_ViewBinding(TogoRefreshHeader target, View source) {
    this.target = target;

    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_togo_header, "field 'mImgHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogoRefreshHeader target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeader = null;
  }
}
