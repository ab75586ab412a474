/*
 * Binds the fragment's PhotoView field from the inflated page view and nulls it on unbind; each
 * unbinder can be used only once.
 */
package com.eldedor.app.decor.page.realcaseimageviewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.eldedor.app.decor.R;

public class RealCaseImageViewerFragment_ViewBinding implements Unbinder {
  private RealCaseImageViewerFragment target;

  @UiThread
  public RealCaseImageViewerFragment_ViewBinding(RealCaseImageViewerFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no view_photo of type PhotoView.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealCaseImageViewerFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
