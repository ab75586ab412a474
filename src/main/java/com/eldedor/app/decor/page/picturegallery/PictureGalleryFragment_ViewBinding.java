/*
 * Butter Knife view binding for PictureGalleryFragment. The constructor looks up the gallery
 * pager, the placeholder image and the swipe-guide stub in the source view and assigns them to the
 * fragment's fields, and unbind sets those fields back to null.
 */
package com.eldedor.app.decor.page.picturegallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.eldedor.app.decor.R;

public class PictureGalleryFragment_ViewBinding implements Unbinder {
  private PictureGalleryFragment target;

  @UiThread
  public PictureGalleryFragment_ViewBinding(PictureGalleryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, and the quoted string
    // names the field in that message.
    target.mRecyclePictureDetail = Utils.findRequiredViewAsType(source, R.id.recycle_picture_detail, "field 'mRecyclePictureDetail'", RecyclerViewPager.class);
    target.mImgPlaceholder = Utils.findRequiredViewAsType(source, R.id.img_placeholder, "field 'mImgPlaceholder'", ImageView.class);
    target.mStubSwipeGuide = Utils.findRequiredViewAsType(source, R.id.stub_swipe_guide, "field 'mStubSwipeGuide'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureGalleryFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclePictureDetail = null;
    target.mImgPlaceholder = null;
    target.mStubSwipeGuide = null;
  }
}
