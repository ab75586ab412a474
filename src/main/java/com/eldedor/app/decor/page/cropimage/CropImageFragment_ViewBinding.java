/*
 * Binds CropImageFragment to its layout: the constructor fills mImgCrop and wires debounced click
 * listeners on the confirm and cancel views to onConfirm and onCancel. unbind reverses this and
 * may run only once, as a second call throws.
 */
package com.eldedor.app.decor.page.cropimage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.eldedor.app.decor.R;

public class CropImageFragment_ViewBinding implements Unbinder {
  private CropImageFragment target;

  /**
   * Kept so unbind can remove the confirm listener.
   */
  private View view7f0a054d;

  /**
   * Kept so unbind can remove the cancel listener.
   */
  private View view7f0a01da;

  @UiThread
  public CropImageFragment_ViewBinding(final CropImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so such a layout fails at bind
    // time.
    target.mImgCrop = Utils.findRequiredViewAsType(source, R.id.img_cropImageView, "field 'mImgCrop'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_crop_confirm, "method 'onConfirm'");
    view7f0a054d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_crop_cancel, "method 'onCancel'");
    view7f0a01da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mImgCrop = null;

    view7f0a054d.setOnClickListener(null);
    view7f0a054d = null;
    view7f0a01da.setOnClickListener(null);
    view7f0a01da = null;
  }
}
