/*
 * Assigns ModernImageDialog's cover and close views from the inflated layout for ButterKnife.bind,
 * and nulls them on unbind. Each lookup fails if its id is missing from the layout, and a second
 * unbind throws because target is already null.
 */
package com.eldedor.app.decor.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.image.AutoSizeImageView;

public class ModernImageDialog_ViewBinding implements Unbinder {
  private ModernImageDialog target;

  @UiThread
  public ModernImageDialog_ViewBinding(ModernImageDialog target, View source) {
    this.target = target;

    // The cover must be an AutoSizeImageView, while the close button can be any ImageView.
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", AutoSizeImageView.class);
    target.mImgDialogClose = Utils.findRequiredViewAsType(source, R.id.img_dialog_close, "field 'mImgDialogClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCover = null;
    target.mImgDialogClose = null;
  }
}
