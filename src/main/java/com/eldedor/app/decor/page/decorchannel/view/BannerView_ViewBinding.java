/*
 * Assigns BannerView's mBanner from the banner_channel view and clears it on unbind. The
 * one-argument constructor uses the target itself as the source view.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.youth.banner.Banner;

public class BannerView_ViewBinding implements Unbinder {
  private BannerView target;

  @UiThread
  public BannerView_ViewBinding(BannerView target) {
    this(target, target);
  }

  @UiThread
  public BannerView_ViewBinding(BannerView target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_channel, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
