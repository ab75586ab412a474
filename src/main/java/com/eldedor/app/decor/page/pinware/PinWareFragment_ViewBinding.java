/*
 * Binds PinWareFragment's views from its layout and routes nine clickable views to the fragment's
 * handler methods, keeping each clickable view so unbind can detach its listener. The constructor
 * looks each view up by id, casts it to the declared field type and assigns the fragment's field.
 * unbind nulls those fields and removes the listeners, and it can run only once per binding.
 */
package com.eldedor.app.decor.page.pinware;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.SpeedScrollView;
import com.pelredex.eldedor.ui.widget.TGTextView;

/**
 * The view binding of the ware detail page, in the form ButterKnife generates for the fields and
 * click methods PinWareFragment annotates.
 */
public class PinWareFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a second unbind finds it null and
   * throws.
   */
  private PinWareFragment target;

  /**
   * The clickable views are held only so unbind can clear their listeners; the back view has no
   * fragment field, so viewBack is the only reference to it.
   */
  private View viewBack;
  private View view_tv_pin_detail_title_product;
  private View view_tv_pin_detail_title_detail;
  private View view_common_ask;
  private View view_img_pin_detail_title_home;
  private View view_img_pin_detail_title_share;
  private View view_tvCollect;
  private View view_tv_alone_buy;
  private View view_tv_buy;

  @UiThread
  public PinWareFragment_ViewBinding(final PinWareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field text in its
    // message, if the id is absent or the view is not of the given class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", SpeedScrollView.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.ware_root_container, "field 'mRootContainer'", LinearLayout.class);
    target.mPropertyContainer = Utils.findRequiredViewAsType(source, R.id.ware_property_container, "field 'mPropertyContainer'", LinearLayout.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.view_pin_detail_under_line_product, "field 'mIndicator'", View.class);
    // The lookup and the cast are separate here because the same view also gets a listener; the
    // message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_pin_detail_title_product, "field 'mTvTitleWare' and method 'onProductTitleClicked'");
    target.mTvTitleWare = Utils.castView(view, R.id.tv_pin_detail_title_product, "field 'mTvTitleWare'", CheckedTextView.class);
    view_tv_pin_detail_title_product = view;
    // DebouncingOnClickListener drops a click that arrives before its reset, posted to the main
    // thread, has run, so a quick double tap calls the handler once. The flag is shared by all
    // such listeners, so taps on two bound views in the same moment also run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pin_detail_title_detail, "field 'mTvTitleWeb' and method 'onWebTitleClicked'");
    target.mTvTitleWeb = Utils.castView(view, R.id.tv_pin_detail_title_detail, "field 'mTvTitleWeb'", CheckedTextView.class);
    view_tv_pin_detail_title_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebTitleClicked();
      }
    });
    // mViewCollect is only bound; collect clicks come through mTvCollect further down.
    target.mViewCollect = Utils.findRequiredViewAsType(source, R.id.common_view_collect, "field 'mViewCollect'", View.class);
    // The red point is only bound; clicks are taken by its common_ask container below.
    target.mCommonViewAskRedPoint = Utils.findRequiredViewAsType(source, R.id.common_view_ask_red_point, "field 'mCommonViewAskRedPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_ask, "field 'mViewAsk' and method 'onAskClicked'");
    target.mViewAsk = Utils.castView(view, R.id.common_ask, "field 'mViewAsk'", View.class);
    view_common_ask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin_detail_title_home, "field 'mViewHome' and method 'onHomeClicked'");
    target.mViewHome = Utils.castView(view, R.id.img_pin_detail_title_home, "field 'mViewHome'", View.class);
    view_img_pin_detail_title_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pin_detail_title_share, "field 'mViewShare' and method 'onShareClicked'");
    target.mViewShare = Utils.castView(view, R.id.img_pin_detail_title_share, "field 'mViewShare'", View.class);
    view_img_pin_detail_title_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'mBottomBar'", View.class);
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'mTvCollect' and method 'onClickCollect'");
    target.mTvCollect = Utils.castView(view, R.id.tvCollect, "field 'mTvCollect'", TGTextView.class);
    view_tvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alone_buy, "field 'mTvAloneBuy' and method 'onAloneBuyClicked'");
    target.mTvAloneBuy = Utils.castView(view, R.id.tv_alone_buy, "field 'mTvAloneBuy'", TextView.class);
    view_tv_alone_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAloneBuyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onBuyClicked'");
    // The buy view is cast to CheckedTextView, so tv_buy in the layout must be that class or a
    // subclass.
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", CheckedTextView.class);
    view_tv_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
    target.mFloatingLayer = Utils.findRequiredViewAsType(source, R.id.floating_layer, "field 'mFloatingLayer'", ImageView.class);
    // The back image is bound only for its click method, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.img_pin_detail_title_back, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinWareFragment target = this.target;
    // Calling unbind twice throws here instead of failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the fragment holds no views after unbind; the listeners are
    // cleared next because each anonymous listener keeps a reference to the fragment.
    target.mScrollView = null;
    target.mRootContainer = null;
    target.mPropertyContainer = null;
    target.mWebContainer = null;
    target.mIndicator = null;
    target.mTvTitleWare = null;
    target.mTvTitleWeb = null;
    target.mViewCollect = null;
    target.mCommonViewAskRedPoint = null;
    target.mViewAsk = null;
    target.mViewHome = null;
    target.mViewShare = null;
    target.mBottomBar = null;
    target.mTvCollect = null;
    target.mTvAloneBuy = null;
    target.mTvBuy = null;
    target.mFloatingLayer = null;

    view_tv_pin_detail_title_product.setOnClickListener(null);
    view_tv_pin_detail_title_product = null;
    view_tv_pin_detail_title_detail.setOnClickListener(null);
    view_tv_pin_detail_title_detail = null;
    view_common_ask.setOnClickListener(null);
    view_common_ask = null;
    view_img_pin_detail_title_home.setOnClickListener(null);
    view_img_pin_detail_title_home = null;
    view_img_pin_detail_title_share.setOnClickListener(null);
    view_img_pin_detail_title_share = null;
    view_tvCollect.setOnClickListener(null);
    view_tvCollect = null;
    view_tv_alone_buy.setOnClickListener(null);
    view_tv_alone_buy = null;
    view_tv_buy.setOnClickListener(null);
    view_tv_buy = null;
    // The back view is cleared like the others even though the fragment never had a field for it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
