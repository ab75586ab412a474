/*
 * Fills the left, right-top and right-bottom image fields of a RecommendHolder from the inflated
 * recommend view, and clears them on unbind. Each lookup is required and typed as ImageView, so a
 * missing view or a view of another type fails construction.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HomePageFragment$RecommendHolder_ViewBinding implements Unbinder {
  private HomePageFragment.RecommendHolder target;

  @UiThread
  public HomePageFragment$RecommendHolder_ViewBinding(HomePageFragment.RecommendHolder target,
      View source) {
    this.target = target;

    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvRightTop = Utils.findRequiredViewAsType(source, R.id.iv_right_top, "field 'mIvRightTop'", ImageView.class);
    // The resource id is spelled iv_right_buttom and must stay in step with the layout, even
    // though the field is named mIvRightBottom.
    target.mIvRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_right_buttom, "field 'mIvRightBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mIvRightTop = null;
    target.mIvRightBottom = null;
  }
}
