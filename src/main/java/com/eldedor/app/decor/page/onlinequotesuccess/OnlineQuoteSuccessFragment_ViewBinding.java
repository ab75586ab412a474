/*
 * Connects the fragment's annotated fields to views in its inflated layout and later breaks those
 * links. The constructor looks up each view by id in source and casts it to the field's type. It
 * also gives the ad image a click listener that calls onClickAd. unbind nulls every field and
 * removes that listener, and may succeed only once per binding.
 */
package com.eldedor.app.decor.page.onlinequotesuccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class OnlineQuoteSuccessFragment_ViewBinding implements Unbinder {
  private OnlineQuoteSuccessFragment target;

  private View imgAdView;

  @UiThread
  public OnlineQuoteSuccessFragment_ViewBinding(final OnlineQuoteSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvQuoteCredit = Utils.findRequiredViewAsType(source, R.id.tv_decor_quote_credit, "field 'mTvQuoteCredit'", TextView.class);
    target.mTvQuoteTips = Utils.findRequiredViewAsType(source, R.id.tv_quote_tips, "field 'mTvQuoteTips'", TextView.class);
    target.mRecyclerQuoteResult = Utils.findRequiredViewAsType(source, R.id.recycler_quote_result, "field 'mRecyclerQuoteResult'", RecyclerView.class);
    target.mTvDecorBudget = Utils.findRequiredViewAsType(source, R.id.tv_decor_budget, "field 'mTvDecorBudget'", TextView.class);
    target.mTvHouseMessage = Utils.findRequiredViewAsType(source, R.id.tv_house_message, "field 'mTvHouseMessage'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_online_quote_success, "field 'mToolbar'", TogoToolbar.class);
    // The ad view is looked up once and used for both the field and the click listener. It is also
    // kept in imgAdView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.img_online_quote_ad, "field 'mImgAd' and method 'onClickAd'");
    target.mImgAd = Utils.castView(view, R.id.img_online_quote_ad, "field 'mImgAd'", ImageView.class);
    imgAdView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClickAd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAd();
      }
    });
    target.mImgBottom = Utils.findRequiredViewAsType(source, R.id.img_online_quote_bottom, "field 'mImgBottom'", ImageView.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_conatiner, "field 'mLayoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineQuoteSuccessFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuoteCredit = null;
    target.mTvQuoteTips = null;
    target.mRecyclerQuoteResult = null;
    target.mTvDecorBudget = null;
    target.mTvHouseMessage = null;
    target.mToolbar = null;
    target.mImgAd = null;
    target.mImgBottom = null;
    target.mLayoutContainer = null;

    // The listener captures the fragment through target, so it is removed along with the stored
    // view reference.
    imgAdView.setOnClickListener(null);
    imgAdView = null;
  }
}
