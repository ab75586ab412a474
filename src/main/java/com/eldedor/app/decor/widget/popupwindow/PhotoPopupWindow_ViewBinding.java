/*
 * Connects the popup's three TextView fields to the views with ids tv_photograph, tv_photoalbum
 * and tv_cancel as soon as the binding is constructed. A view that is missing, or is not a
 * TextView, makes the constructor throw with the field's name in the message. unbind nulls all
 * three fields and its own target.
 */
package com.eldedor.app.decor.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

/**
 * Binds the popup's take-photo, album and cancel buttons, as ButterKnife generates it from the
 * popup's @BindView fields.
 */
public class PhotoPopupWindow_ViewBinding implements Unbinder {
  private PhotoPopupWindow target;

  @UiThread
  public PhotoPopupWindow_ViewBinding(PhotoPopupWindow target, View source) {
    this.target = target;

    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_photograph, "field 'tvTakePhoto'", TextView.class);
    target.tvSelectGallery = Utils.findRequiredViewAsType(source, R.id.tv_photoalbum, "field 'tvSelectGallery'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target doubles as the bound flag, so a second unbind throws.
    PhotoPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTakePhoto = null;
    target.tvSelectGallery = null;
    target.tvCancel = null;
  }
}
