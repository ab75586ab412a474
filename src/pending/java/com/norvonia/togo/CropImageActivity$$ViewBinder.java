package com.norvonia.togo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Binds the three views and routes the cancel and confirm clicks to onCancel and onConfirm.
 */
public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_crop_img_cancel, "field 'imgCancel' and method 'onCancel'");
    target.imgCancel = finder.<ImageView>castView(view, R.id.ac_crop_img_cancel, "field 'imgCancel'");
    // DebouncingOnClickListener drops a second click that comes before the first is handled. A
    // double tap therefore posts only one cancel event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_crop_tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = finder.<TextView>castView(view, R.id.ac_crop_tv_confirm, "field 'tvConfirm'");
    // Same debouncing, so a double tap does not start two asynchronous crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_crop_img_cropImageView, "field 'imgCrop'");
    target.imgCrop = finder.<CropImageView>castView(view, R.id.ac_crop_img_cropImageView, "field 'imgCrop'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgCancel = null;
    target.tvConfirm = null;
    target.imgCrop = null;
  }
}
