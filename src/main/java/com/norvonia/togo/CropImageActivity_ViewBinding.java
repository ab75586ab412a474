/*
 * Generated ButterKnife binding for CropImageActivity. The constructor finds the cancel icon,
 * confirm text and crop view in the source view, stores them on the activity, and routes clicks on
 * the first two to onCancel and onConfirm; unbind drops the target and clears the three fields.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.ac_crop_img_cancel, "field 'imgCancel' and method 'onCancel'");
    target.imgCancel = Utils.castView(view, R.id.ac_crop_img_cancel, "field 'imgCancel'", ImageView.class);
    // ButterKnife's debouncing listener drops clicks that follow one another too closely, so a
    // double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_crop_tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.ac_crop_tv_confirm, "field 'tvConfirm'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_crop_img_cropImageView, "field 'imgCrop'");
    target.imgCrop = Utils.castView(view, R.id.ac_crop_img_cropImageView, "field 'imgCrop'", CropImageView.class);
  }

  @Override public void unbind() {
    // The target is copied to a local before the field is nulled, so its three view fields can
    // still be cleared through it.
    CropImageActivity target = this.target;
    this.target = null;
    target.imgCancel = null;
    target.tvConfirm = null;
    target.imgCrop = null;
  }
}
