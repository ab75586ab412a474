/*
 * Connects BargainFragment's annotated fields and click handlers to the views of an inflated
 * layout. The constructor looks up each view in source, fails through Utils if a required view is
 * missing or of the wrong type, and assigns it to the fragment. Views with handlers get debounced
 * click listeners that call the matching fragment method, and those views are also kept here.
 * unbind nulls every fragment field, detaches those listeners and drops the views, and it may run
 * only once per binding.
 */
package com.eldedor.app.decor.page.bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class BargainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private BargainFragment target;

  /**
   * Each view that got a click listener is held in its own field so unbind can detach that
   * listener after the fragment's own fields are cleared.
   */
  private View view2131363443;

  private View view2131363358;

  private View view2131361932;

  private View view2131363169;

  private View view2131363091;

  @UiThread
  public BargainFragment_ViewBinding(final BargainFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar id resolves against the imported com.norvonia.togo.R. Every other id uses the
    // fully qualified com.eldedor.app.decor.R.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.view_card_bounds, "field 'mViewCardBounds' and method 'onWareClicked'");
    target.mViewCardBounds = view;
    view2131363443 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWareClicked();
      }
    });
    target.mTvTextBargain = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_text_bargain, "field 'mTvTextBargain'", TextView.class);
    target.mTvWareTitle = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_ware_title, "field 'mTvWareTitle'", TextView.class);
    target.mTvWarePrice = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_ware_price, "field 'mTvWarePrice'", TextView.class);
    target.mTvWareBargainPerson = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_ware_bargain_person, "field 'mTvWareBargainPerson'", TextView.class);
    target.mTvWarePriceOrigin = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_ware_price_origin, "field 'mTvWarePriceOrigin'", TextView.class);
    target.mImgWare = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.img_ware, "field 'mImgWare'", ImageView.class);
    target.mTvPriceLabel = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_price_label, "field 'mTvPriceLabel'", TextView.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mRecycleBargainTuan = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycle_bargain_tuan, "field 'mRecycleBargainTuan'", RecyclerView.class);
    // These views are first found as plain View for the listener and then cast to TextView for the
    // field. A wrong type throws with the quoted field description.
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_see_more, "field 'mTvSeeMore' and method 'onSeeMoreBargainPersonClicked'");
    target.mTvSeeMore = Utils.castView(view, com.eldedor.app.decor.R.id.tv_see_more, "field 'mTvSeeMore'", TextView.class);
    view2131363358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreBargainPersonClicked();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.btn_share_bargain, "field 'mBtnShare' and method 'onShareBargainClicked'");
    target.mBtnShare = Utils.castView(view, com.eldedor.app.decor.R.id.btn_share_bargain, "field 'mBtnShare'", TextView.class);
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBargainClicked();
      }
    });
    target.mRecycleRecommendWare = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycle_recommend_ware, "field 'mRecycleRecommendWare'", RecyclerView.class);
    target.mContainerBargain = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.container_bargain, "field 'mContainerBargain'");
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_direct_pay, "field 'mTvDirectBuy' and method 'onDirectPayClicked'");
    target.mTvDirectBuy = Utils.castView(view, com.eldedor.app.decor.R.id.tv_direct_pay, "field 'mTvDirectBuy'", TextView.class);
    view2131363169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirectPayClicked();
      }
    });
    // tv_bargain_rule gets only a click handler, with no field in the fragment.
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_bargain_rule, "method 'onRuleClicked'");
    view2131363091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRuleClicked();
      }
    });
  }

  /**
   * Subclasses overriding this must call super, since this method clears all fields and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    BargainFragment target = this.target;
    // A second call throws instead of silently passing, because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImgAvatar = null;
    target.mViewCardBounds = null;
    target.mTvTextBargain = null;
    target.mTvWareTitle = null;
    target.mTvWarePrice = null;
    target.mTvWareBargainPerson = null;
    target.mTvWarePriceOrigin = null;
    target.mImgWare = null;
    target.mTvPriceLabel = null;
    target.mTvCountdown = null;
    target.mRecycleBargainTuan = null;
    target.mTvSeeMore = null;
    target.mBtnShare = null;
    target.mRecycleRecommendWare = null;
    target.mContainerBargain = null;
    target.mTvDirectBuy = null;

    // Listeners are removed so the detached views no longer hold the anonymous listeners, which
    // reference the fragment.
    view2131363443.setOnClickListener(null);
    view2131363443 = null;
    view2131363358.setOnClickListener(null);
    view2131363358 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131363169.setOnClickListener(null);
    view2131363169 = null;
    view2131363091.setOnClickListener(null);
    view2131363091 = null;
  }
}
