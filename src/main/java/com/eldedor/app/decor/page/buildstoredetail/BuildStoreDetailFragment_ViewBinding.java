/*
 * Binds a BuildStoreDetailFragment to its inflated layout. The constructor finds each required
 * view by id under the source view, casts it to the type of the matching fragment field and stores
 * it there. It also attaches debouncing click listeners to five of those views, each forwarding to
 * one fragment handler method. unbind undoes all of this: it nulls the fragment's view fields,
 * detaches the five listeners and drops the private view references. It may run only once per
 * binding, since a second call throws.
 */
package com.eldedor.app.decor.page.buildstoredetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.imagebrowser.view.HackyViewPager;
import com.eldedor.app.decor.widget.layout.TagFlowLayout;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * The binding is live while target is non-null. unbind sets target to null, which is also how a
 * repeated unbind is detected.
 */
public class BuildStoreDetailFragment_ViewBinding implements Unbinder {
  private BuildStoreDetailFragment target;

  /**
   * This and the next four fields keep the clickable views so unbind can still remove their
   * listeners after the fragment's own fields for those views have been nulled.
   */
  private View mImgStoreEventView;

  private View mImgCouponView;

  private View mLayoutShareView;

  private View mCommonAskView;

  private View mCommonTvFreeDesignView;

  /**
   * Must run on the main thread with the fragment's inflated root as source. Lookups run top to
   * bottom, so a missing id throws partway through and leaves the fields bound before it already
   * set on the fragment.
   */
  @UiThread
  public BuildStoreDetailFragment_ViewBinding(final BuildStoreDetailFragment target, View source) {
    this.target = target;

    // A shared local used for each view that is both stored in a field and given a click listener.
    View view;
    // findRequiredViewAsType fails with an exception rather than returning null when the id is
    // absent, and the quoted description names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mTvPraiseCompany = Utils.findRequiredViewAsType(source, R.id.tv_praise_company, "field 'mTvPraiseCompany'", TextView.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    target.mRatingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'mRatingScore'", TogoRatingBarLayout.class);
    target.mLayoutFlowBrand = Utils.findRequiredViewAsType(source, R.id.layout_flow_brand, "field 'mLayoutFlowBrand'", TagFlowLayout.class);
    target.mCardviewBrand = Utils.findRequiredViewAsType(source, R.id.cardview_brand, "field 'mCardviewBrand'", CardView.class);
    target.mLayoutFlowService = Utils.findRequiredViewAsType(source, R.id.layout_flow_service, "field 'mLayoutFlowService'", TagFlowLayout.class);
    target.mCardviewService = Utils.findRequiredViewAsType(source, R.id.cardview_service, "field 'mCardviewService'", CardView.class);
    target.mRecyclerPinWare = Utils.findRequiredViewAsType(source, R.id.recycler_pin_ware, "field 'mRecyclerPinWare'", RecyclerView.class);
    target.mCardviewPinWare = Utils.findRequiredViewAsType(source, R.id.cardview_pin_ware, "field 'mCardviewPinWare'", CardView.class);
    target.mTvRealcaseCompany = Utils.findRequiredViewAsType(source, R.id.tv_realcase_company, "field 'mTvRealcaseCompany'", TextView.class);
    // The lookup and the cast are done in two steps because the same View object is also kept in
    // mImgStoreEventView and given a listener. The description names both the field and the
    // handler method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.img_store_event, "field 'mImgStoreEvent' and method 'onClickImgEvent'");
    target.mImgStoreEvent = Utils.castView(view, R.id.img_store_event, "field 'mImgStoreEvent'", ImageView.class);
    mImgStoreEventView = view;
    // A debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onClickImgEvent once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgEvent();
      }
    });
    target.mLayoutFlowComment = Utils.findRequiredViewAsType(source, R.id.layout_flow_comment, "field 'mLayoutFlowComment'", TagFlowLayout.class);
    // The field is a plain View, so findRequiredView is used with no cast to a subtype.
    target.mIdView = Utils.findRequiredView(source, R.id.id_view, "field 'mIdView'");
    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecyclerComment'", RecyclerView.class);
    target.mTvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'mTvMoreComment'", TextView.class);
    target.mCardviewComment = Utils.findRequiredViewAsType(source, R.id.cardview_comment, "field 'mCardviewComment'", CardView.class);
    target.mImgItemJzj = Utils.findRequiredViewAsType(source, R.id.img_item_jzj, "field 'mImgItemJzj'", ImageView.class);
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    target.mLayoutFirstFavourable = Utils.findRequiredViewAsType(source, R.id.layout_frist_favourable, "field 'mLayoutFirstFavourable'", RelativeLayout.class);
    target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTvCouponTime'", TextView.class);
    target.mIvFavourable = Utils.findRequiredViewAsType(source, R.id.iv_favourable, "field 'mIvFavourable'", ImageView.class);
    target.mTvCouponAddress = Utils.findRequiredViewAsType(source, R.id.tv_coupon_address, "field 'mTvCouponAddress'", TextView.class);
    target.mLayoutFavourable = Utils.findRequiredViewAsType(source, R.id.layout_favourable, "field 'mLayoutFavourable'", LinearLayout.class);
    target.mRecyclerCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'mRecyclerCoupon'", RecyclerView.class);
    target.mCardViewFavourable = Utils.findRequiredViewAsType(source, R.id.cardView_favourable, "field 'mCardViewFavourable'", CardView.class);
    // This follows the same find, cast, store and listen pattern as the store event image, routing
    // clicks to onClickCoupon.
    view = Utils.findRequiredView(source, R.id.img_coupon, "field 'mImgCoupon' and method 'onClickCoupon'");
    target.mImgCoupon = Utils.castView(view, R.id.img_coupon, "field 'mImgCoupon'", ImageView.class);
    mImgCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoupon();
      }
    });
    target.mCardviewCoupon = Utils.findRequiredViewAsType(source, R.id.cardview_coupon, "field 'mCardviewCoupon'", CardView.class);
    target.mBrowseImage = Utils.findRequiredViewAsType(source, R.id.pager_image_browse_, "field 'mBrowseImage'", HackyViewPager.class);
    target.mTvImgIndicator = Utils.findRequiredViewAsType(source, R.id.tv_img_indicator, "field 'mTvImgIndicator'", TextView.class);
    target.mLayoutStoreShow = Utils.findRequiredViewAsType(source, R.id.layout_store_show, "field 'mLayoutStoreShow'", FrameLayout.class);
    target.mRecycleAddress = Utils.findRequiredViewAsType(source, R.id.recycle_address, "field 'mRecycleAddress'", RecyclerView.class);
    target.mCardviewAddress = Utils.findRequiredViewAsType(source, R.id.cardview_address, "field 'mCardviewAddress'", CardView.class);
    target.mBtnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'mBtnCollect'", LikeButton.class);
    target.mCommonViewCollect = Utils.findRequiredViewAsType(source, R.id.common_view_collect, "field 'mCommonViewCollect'", RelativeLayout.class);
    target.mCommonImgShare = Utils.findRequiredViewAsType(source, R.id.common_img_share, "field 'mCommonImgShare'", ImageView.class);
    // The share layout is bound as a LinearLayout, and clicks on it go to onLayoutShareClicked.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onLayoutShareClicked'");
    target.mLayoutShare = Utils.castView(view, R.id.layout_share, "field 'mLayoutShare'", LinearLayout.class);
    mLayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutShareClicked();
      }
    });
    target.mCommonImgAsk = Utils.findRequiredViewAsType(source, R.id.common_img_ask, "field 'mCommonImgAsk'", ImageView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mCommonViewAsk = Utils.findRequiredViewAsType(source, R.id.common_view_ask, "field 'mCommonViewAsk'", RelativeLayout.class);
    // The ask container is bound as a FrameLayout, and its clicks go to onCommonAskClicked.
    view = Utils.findRequiredView(source, R.id.common_ask, "field 'mCommonAsk' and method 'onCommonAskClicked'");
    target.mCommonAsk = Utils.castView(view, R.id.common_ask, "field 'mCommonAsk'", FrameLayout.class);
    mCommonAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonAskClicked();
      }
    });
    // This is the last clickable view, and the fifth one unbind has to detach.
    view = Utils.findRequiredView(source, R.id.common_tv_free_design, "field 'mCommonTvFreeDesign' and method 'onCommonTvFreeDesignClicked'");
    target.mCommonTvFreeDesign = Utils.castView(view, R.id.common_tv_free_design, "field 'mCommonTvFreeDesign'", TextView.class);
    mCommonTvFreeDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonTvFreeDesignClicked();
      }
    });
  }

  /**
   * Because of CallSuper, any subclass that overrides unbind must still call this version, or the
   * fragment keeps references to views it no longer shows.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A second
    // unbind therefore fails on the null check without touching any views.
    BuildStoreDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the destroyed view hierarchy be garbage-collected while the
    // fragment instance itself lives on.
    target.mToolbar = null;
    target.mTvPraiseCompany = null;
    target.mImgLogo = null;
    target.mRatingScore = null;
    target.mLayoutFlowBrand = null;
    target.mCardviewBrand = null;
    target.mLayoutFlowService = null;
    target.mCardviewService = null;
    target.mRecyclerPinWare = null;
    target.mCardviewPinWare = null;
    target.mTvRealcaseCompany = null;
    target.mImgStoreEvent = null;
    target.mLayoutFlowComment = null;
    target.mIdView = null;
    target.mRecyclerComment = null;
    target.mTvMoreComment = null;
    target.mCardviewComment = null;
    target.mImgItemJzj = null;
    target.mTvCouponTitle = null;
    target.mLayoutFirstFavourable = null;
    target.mTvCouponTime = null;
    target.mIvFavourable = null;
    target.mTvCouponAddress = null;
    target.mLayoutFavourable = null;
    target.mRecyclerCoupon = null;
    target.mCardViewFavourable = null;
    target.mImgCoupon = null;
    target.mCardviewCoupon = null;
    target.mBrowseImage = null;
    target.mTvImgIndicator = null;
    target.mLayoutStoreShow = null;
    target.mRecycleAddress = null;
    target.mCardviewAddress = null;
    target.mBtnCollect = null;
    target.mCommonViewCollect = null;
    target.mCommonImgShare = null;
    target.mLayoutShare = null;
    target.mCommonImgAsk = null;
    target.mTvPoint = null;
    target.mCommonViewAsk = null;
    target.mCommonAsk = null;
    target.mCommonTvFreeDesign = null;

    // The listeners are removed through the saved views because the fragment's fields were nulled
    // above. Clearing each listener also drops that anonymous class's reference to the fragment.
    mImgStoreEventView.setOnClickListener(null);
    mImgStoreEventView = null;
    mImgCouponView.setOnClickListener(null);
    mImgCouponView = null;
    mLayoutShareView.setOnClickListener(null);
    mLayoutShareView = null;
    mCommonAskView.setOnClickListener(null);
    mCommonAskView = null;
    mCommonTvFreeDesignView.setOnClickListener(null);
    mCommonTvFreeDesignView = null;
  }
}
