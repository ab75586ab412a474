/*
 * Connects a TimeLimitOrderViewHolder to an inflated time-limit block. The constructor looks up
 * thirteen views by id and stores them in the holder's fields, then finds four clickable views and
 * attaches debounced listeners that call back into the holder. The clickable views are also kept
 * in this object's own fields because the holder has no field for them, and unbind needs them to
 * detach the listeners. The constructor runs on the UI thread once per inflated block. unbind may
 * run only once and leaves every field it touched null.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HomePageFragment$TimeLimitOrderViewHolder_ViewBinding implements Unbinder {
  private HomePageFragment.TimeLimitOrderViewHolder target;

  /**
   * Kept only so that unbind can detach its listener, because the holder receives no reference to
   * this view.
   */
  private View tvBrowseAllPromotionView;

  private View layoutPromotionItemLeftView;

  private View layoutPromotionItemMidView;

  private View layoutPromotionItemRightView;

  @UiThread
  public HomePageFragment$TimeLimitOrderViewHolder_ViewBinding(
      final HomePageFragment.TimeLimitOrderViewHolder target, View source) {
    this.target = target;

    // Reused for each of the four clickable lookups below. Each listener captures the final target
    // parameter, not this variable.
    View view;
    target.mTextViewPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_original_price_time_limit_home_one, "field 'mTextViewPriceOne'", TextView.class);
    target.mTextViewPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_original_price_time_limit_home_two, "field 'mTextViewPriceTwo'", TextView.class);
    target.mTextViewPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_original_price_time_limit_home_three, "field 'mTextViewPriceThree'", TextView.class);
    target.mTextViewHours = Utils.findRequiredViewAsType(source, R.id.tv_hour_item_home_time_limit, "field 'mTextViewHours'", TextView.class);
    target.mTextViewMinutes = Utils.findRequiredViewAsType(source, R.id.tv_min_item_home_time_limit, "field 'mTextViewMinutes'", TextView.class);
    target.mTextViewSeconds = Utils.findRequiredViewAsType(source, R.id.tv_sec_item_home_time_limit, "field 'mTextViewSeconds'", TextView.class);
    target.mTextViewDisPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_home_limit_one, "field 'mTextViewDisPriceOne'", TextView.class);
    target.mTextViewDisPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_home_limit_two, "field 'mTextViewDisPriceTwo'", TextView.class);
    target.mTextViewDisPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_home_limit_three, "field 'mTextViewDisPriceThree'", TextView.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_home_promotion_left, "field 'mImgLeft'", ImageView.class);
    target.mImgMiddle = Utils.findRequiredViewAsType(source, R.id.img_home_promotion_middle, "field 'mImgMiddle'", ImageView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_home_promotion_right, "field 'mImgRight'", ImageView.class);
    target.mTextViewTimeLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_limit_home_title, "field 'mTextViewTimeLimitTitle'", TextView.class);
    // Looked up with findRequiredView rather than findRequiredViewAsType because only a click
    // handler is bound here, with no holder field. A missing id throws with the quoted method
    // description in the message.
    view = Utils.findRequiredView(source, R.id.tv_browse_all_promotion, "method 'onBrowseAllClicked'");
    tvBrowseAllPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowseAllClicked();
      }
    });
    // The left, middle and right item layouts below each get their own listener. All three call
    // the same onPromotionItemClicked with no argument, so the holder cannot tell which one was
    // tapped.
    view = Utils.findRequiredView(source, R.id.layout_promotion_item_left, "method 'onPromotionItemClicked'");
    layoutPromotionItemLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromotionItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_promotion_item_mid, "method 'onPromotionItemClicked'");
    layoutPromotionItemMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromotionItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_promotion_item_right, "method 'onPromotionItemClicked'");
    layoutPromotionItemRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromotionItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment.TimeLimitOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the null check instead of nulling
    // the fields twice.
    this.target = null;

    target.mTextViewPriceOne = null;
    target.mTextViewPriceTwo = null;
    target.mTextViewPriceThree = null;
    target.mTextViewHours = null;
    target.mTextViewMinutes = null;
    target.mTextViewSeconds = null;
    target.mTextViewDisPriceOne = null;
    target.mTextViewDisPriceTwo = null;
    target.mTextViewDisPriceThree = null;
    target.mImgLeft = null;
    target.mImgMiddle = null;
    target.mImgRight = null;
    target.mTextViewTimeLimitTitle = null;

    // Each listener is detached before its view reference is dropped, so the views no longer hold
    // anonymous listeners that reference the holder.
    tvBrowseAllPromotionView.setOnClickListener(null);
    tvBrowseAllPromotionView = null;
    layoutPromotionItemLeftView.setOnClickListener(null);
    layoutPromotionItemLeftView = null;
    layoutPromotionItemMidView.setOnClickListener(null);
    layoutPromotionItemMidView = null;
    layoutPromotionItemRightView.setOnClickListener(null);
    layoutPromotionItemRightView = null;
  }
}
