/*
 * Connects the views of a WareMainSlice layout to the slice's fields and later disconnects them.
 * The constructor finds each id in the source view and stores the result in the matching field on
 * the target. unbind drops the target and sets every one of those fields back to null. The two
 * calls must come in that order, and unbind may run only once.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.youth.banner.Banner;

public class WareMainSlice_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind tells that the
   * bindings are already gone.
   */
  private WareMainSlice target;

  @UiThread
  public WareMainSlice_ViewBinding(WareMainSlice target, View source) {
    this.target = target;

    // The photo carousel is a youth Banner, so the layout must declare that widget class for this
    // id.
    target.mLayoutWarePhotos = Utils.findRequiredViewAsType(source, R.id.layout_ware_photos, "field 'mLayoutWarePhotos'", Banner.class);
    target.mImgWareBadge = Utils.findRequiredViewAsType(source, R.id.img_ware_badge, "field 'mImgWareBadge'", ImageView.class);
    target.mTvPhotoIndex = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'mTvPhotoIndex'", TextView.class);
    target.mTvWareTitle = Utils.findRequiredViewAsType(source, R.id.tv_ware_title, "field 'mTvWareTitle'", TextView.class);
    target.mTvWarePrice = Utils.findRequiredViewAsType(source, R.id.tv_ware_price, "field 'mTvWarePrice'", TextView.class);
    target.mTvWarePriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_ware_price_unit, "field 'mTvWarePriceUnit'", TextView.class);
    target.mTvWareTags = Utils.findRequiredViewAsType(source, R.id.tv_ware_tags, "field 'mTvWareTags'", TextView.class);
    target.mTvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_ware_pay_number, "field 'mTvPayNumber'", TextView.class);
    target.mTvWarePriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_ware_price_label, "field 'mTvWarePriceLabel'", TextView.class);
    // This is the only text field typed as AppCompatTextView rather than TextView, so the layout
    // view for this id must be that class or a subclass.
    target.mTvWarePriceDescription = Utils.findRequiredViewAsType(source, R.id.tv_ware_price_desc, "field 'mTvWarePriceDescription'", AppCompatTextView.class);
    target.mImgPreSale = Utils.findRequiredViewAsType(source, R.id.img_pre_sale, "field 'mImgPreSale'", ImageView.class);
    target.mTvLimitMsec = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_msec, "field 'mTvLimitMsec'", TextView.class);
    target.mTvLimitSec = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_sec, "field 'mTvLimitSec'", TextView.class);
    target.mTvLimitMin = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_min, "field 'mTvLimitMin'", TextView.class);
    target.mTvLimitHour = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_hour, "field 'mTvLimitHour'", TextView.class);
    target.mTvLimitLabel = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_label, "field 'mTvLimitLabel'", TextView.class);
    target.mTvWareLimitCount = Utils.findRequiredViewAsType(source, R.id.tv_ware_banner_limit_count, "field 'mTvWareLimitCount'", TextView.class);
    target.mImgWareBanner = Utils.findRequiredViewAsType(source, R.id.img_ware_banner, "field 'mImgWareBanner'", ImageView.class);
    target.mTvWareBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_ware_banner_title, "field 'mTvWareBannerTitle'", TextView.class);
    target.mTvWareRule = Utils.findRequiredViewAsType(source, R.id.tv_ware_rule, "field 'mTvWareRule'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Both Group fields are ConstraintLayout Groups, so setting a Group's visibility shows or
    // hides every view it references in one step.
    target.mGroupWareBanner = Utils.findRequiredViewAsType(source, R.id.group_ware_banner, "field 'mGroupWareBanner'", Group.class);
    target.mGroupWareBannerLimit = Utils.findRequiredViewAsType(source, R.id.group_ware_limit, "field 'mGroupWareBannerLimit'", Group.class);
    // A ViewStub removes itself from the hierarchy once inflated, so this reference only points at
    // a live stub before inflation.
    target.stubBanner1111 = Utils.findRequiredViewAsType(source, R.id.stub_banner_1111, "field 'stubBanner1111'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WareMainSlice target = this.target;
    // A second unbind fails loudly here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutWarePhotos = null;
    target.mImgWareBadge = null;
    target.mTvPhotoIndex = null;
    target.mTvWareTitle = null;
    target.mTvWarePrice = null;
    target.mTvWarePriceUnit = null;
    target.mTvWareTags = null;
    target.mTvPayNumber = null;
    target.mTvWarePriceLabel = null;
    target.mTvWarePriceDescription = null;
    target.mImgPreSale = null;
    target.mTvLimitMsec = null;
    target.mTvLimitSec = null;
    target.mTvLimitMin = null;
    target.mTvLimitHour = null;
    target.mTvLimitLabel = null;
    target.mTvWareLimitCount = null;
    target.mImgWareBanner = null;
    target.mTvWareBannerTitle = null;
    target.mTvWareRule = null;
    target.mTvTip = null;
    target.mGroupWareBanner = null;
    target.mGroupWareBannerLimit = null;
    target.stubBanner1111 = null;
  }
}
