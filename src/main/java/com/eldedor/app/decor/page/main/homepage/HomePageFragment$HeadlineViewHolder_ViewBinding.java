/*
 * Fills the flipper field and the top-line image field of a HeadlineViewHolder from an inflated
 * headline view, and clears both on unbind. Both lookups are required, so a layout lacking either
 * id throws during construction, before the holder's createView can touch the fields.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HomePageFragment$HeadlineViewHolder_ViewBinding implements Unbinder {
  private HomePageFragment.HeadlineViewHolder target;

  @UiThread
  public HomePageFragment$HeadlineViewHolder_ViewBinding(HomePageFragment.HeadlineViewHolder target,
      View source) {
    this.target = target;

    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper_head_line, "field 'mViewFlipper'", ViewFlipper.class);
    target.mImageViewTopLine = Utils.findRequiredViewAsType(source, R.id.image_top_line, "field 'mImageViewTopLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment.HeadlineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails at the check instead of
    // quietly succeeding.
    this.target = null;

    target.mViewFlipper = null;
    target.mImageViewTopLine = null;
  }
}
