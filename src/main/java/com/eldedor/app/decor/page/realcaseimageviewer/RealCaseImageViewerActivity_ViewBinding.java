/*
 * Binds the activity's pager field to the view with id pagerImageView and clears it again on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.eldedor.app.decor.page.realcaseimageviewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class RealCaseImageViewerActivity_ViewBinding implements Unbinder {
  private RealCaseImageViewerActivity target;

  @UiThread
  public RealCaseImageViewerActivity_ViewBinding(RealCaseImageViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealCaseImageViewerActivity_ViewBinding(RealCaseImageViewerActivity target,
      View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a ViewPager, so the layout must
    // contain one.
    target.mPagerImageView = Utils.findRequiredViewAsType(source, R.id.pagerImageView, "field 'mPagerImageView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealCaseImageViewerActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerImageView = null;
  }
}
