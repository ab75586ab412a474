/*
 * Wires PinWareDetailFragment to its layout. It finds the detail container, bottom bar, buy
 * buttons, collection button, share layout, title tabs with their underlines, and the scroll view
 * by id, and stores them in the fragment's fields. Nine clickable views get debounced listeners
 * that call the fragment's matching click method. Four of these are also stored as fields; the
 * other five only get listeners. unbind reverses all of this: it nulls the fragment's fields,
 * detaches every listener and drops the view references.
 */
package com.eldedor.app.decor.page.pinwaredetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.eldedor.app.decor.R;

public class PinWareDetailFragment_ViewBinding implements Unbinder {
  private PinWareDetailFragment target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View aloneBuyView;
  private View buyView;
  private View productTitleView;
  private View detailTitleView;
  private View commonViewCollectView;
  private View commonAskView;
  private View shareTitleView;
  private View backTitleView;
  private View homeTitleView;

  @UiThread
  public PinWareDetailFragment_ViewBinding(final PinWareDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutWareDetail = Utils.findRequiredViewAsType(source, R.id.recycler_pin_detail, "field 'mLayoutWareDetail'", LinearLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_alone_buy, "field 'mTvAloneBuy' and method 'aloneBuyClick'");
    target.mTvAloneBuy = Utils.castView(view, R.id.tv_alone_buy, "field 'mTvAloneBuy'", TextView.class);
    aloneBuyView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // posted reset has run, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aloneBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvPay' and method 'confirmClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_buy, "field 'mTvPay'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tv_buy button is stored as mTvPay but dispatches to confirmClick.
        target.confirmClick();
      }
    });
    // These views only fill fields and get no click handling here.
    target.mBtnCollection = Utils.findRequiredViewAsType(source, R.id.lb_collect, "field 'mBtnCollection'", LikeButton.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.common_view_share, "field 'mLayoutShare'", LinearLayout.class);
    // The two underline views are kept as plain View, with no type check.
    target.mViewProduct = Utils.findRequiredView(source, R.id.view_pin_detail_under_line_product, "field 'mViewProduct'");
    target.mViewDetail = Utils.findRequiredView(source, R.id.view_pin_detail_under_line_detail, "field 'mViewDetail'");
    view = Utils.findRequiredView(source, R.id.tv_pin_detail_title_product, "field 'mTextViewProduct' and method 'onTitleProductClick'");
    target.mTextViewProduct = Utils.castView(view, R.id.tv_pin_detail_title_product, "field 'mTextViewProduct'", TextView.class);
    productTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleProductClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pin_detail_title_detail, "field 'mTextViewDetail' and method 'onTitleDetailClick'");
    target.mTextViewDetail = Utils.castView(view, R.id.tv_pin_detail_title_detail, "field 'mTextViewDetail'", TextView.class);
    detailTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleDetailClick();
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_pin_order_detail, "field 'mNestedScrollView'", NestedScrollView.class);
    // From here on the views get no field; the binding keeps them only so it can detach their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.common_view_collect, "method 'collectionClick'");
    commonViewCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_ask, "method 'askClick'");
    commonAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin_detail_title_share, "method 'onShareClick'");
    shareTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin_detail_title_back, "method 'onToolBarArrowClick'");
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolBarArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin_detail_title_home, "method 'onToolBarHomeClick'");
    homeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolBarHomeClick();
      }
    });
  }

  /**
   * Clears target first so that a second call throws, then nulls every bound field before
   * detaching the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PinWareDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutWareDetail = null;
    target.mLayoutBottom = null;
    target.mTvAloneBuy = null;
    target.mTvPay = null;
    target.mBtnCollection = null;
    target.mLayoutShare = null;
    target.mViewProduct = null;
    target.mViewDetail = null;
    target.mTextViewProduct = null;
    target.mTextViewDetail = null;
    target.mNestedScrollView = null;

    // Every stored view is non-null here, because the constructor's required lookups throw rather
    // than leave one unset. Each listener is removed before its reference is dropped, so the view
    // no longer calls back into the fragment.
    aloneBuyView.setOnClickListener(null);
    aloneBuyView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    productTitleView.setOnClickListener(null);
    productTitleView = null;
    detailTitleView.setOnClickListener(null);
    detailTitleView = null;
    commonViewCollectView.setOnClickListener(null);
    commonViewCollectView = null;
    commonAskView.setOnClickListener(null);
    commonAskView = null;
    shareTitleView.setOnClickListener(null);
    shareTitleView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    homeTitleView.setOnClickListener(null);
    homeTitleView = null;
  }
}
