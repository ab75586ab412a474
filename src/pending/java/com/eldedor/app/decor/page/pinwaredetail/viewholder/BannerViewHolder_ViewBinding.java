/*
 * Fills the banner, tag image and counter fields of BannerViewHolder from the inflated layout by
 * id, checking each against its expected type, and clears them on unbind. BannerViewHolder.unbind
 * calls this once and then drops its reference, so the one-time rule below is not hit from there.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.youth.banner.Banner;

public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  @UiThread
  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.pin_detail_banner, "field 'mBanner'", Banner.class);
    target.mImgBannerTag = Utils.findRequiredViewAsType(source, R.id.img_banner_tag, "field 'mImgBannerTag'", ImageView.class);
    target.mTextViewNum = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_banner_num, "field 'mTextViewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mImgBannerTag = null;
    target.mTextViewNum = null;
  }
}
