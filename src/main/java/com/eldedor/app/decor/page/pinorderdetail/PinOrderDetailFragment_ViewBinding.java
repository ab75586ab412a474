/*
 * Looks up each bound view of PinOrderDetailFragment by id in the inflated layout, casts it, and
 * stores it in the fragment's fields. It also attaches debounced click listeners that call
 * onClickPay and onApplyClick. Each findRequired call throws if the id is absent or the view has
 * another type; the quoted string names the field for that error message. The unbind method undoes
 * everything: it nulls each field and removes both listeners, and it can run only once.
 */
package com.eldedor.app.decor.page.pinorderdetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class PinOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  private PinOrderDetailFragment target;

  /**
   * Kept only so unbind can detach the listener from this view; applyInstallmentView serves the
   * same role.
   */
  private View bottomPayView;

  private View applyInstallmentView;

  @UiThread
  public PinOrderDetailFragment_ViewBinding(final PinOrderDetailFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    target.mScrollDetail = Utils.findRequiredViewAsType(source, R.id.scroll_pin_order_detail, "field 'mScrollDetail'", ScrollView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mLayoutViewButton = Utils.findRequiredViewAsType(source, R.id.layout_view_button, "field 'mLayoutViewButton'", RelativeLayout.class);
    target.mButtonViews = Utils.findRequiredViewAsType(source, R.id.recycler_view_button, "field 'mButtonViews'", RecyclerView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mTvClassify'", TextView.class);
    target.mTvPerSet = Utils.findRequiredViewAsType(source, R.id.tv_per_set, "field 'mTvPerSet'", TextView.class);
    target.mLayoutShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'mLayoutShopAddress'", RelativeLayout.class);
    target.mRecycleAboutExpress = Utils.findRequiredViewAsType(source, R.id.recycle_express, "field 'mRecycleAboutExpress'", RecyclerView.class);
    target.mRecycleAboutOrder = Utils.findRequiredViewAsType(source, R.id.recycle_order, "field 'mRecycleAboutOrder'", RecyclerView.class);
    target.mRecycleAboutRefund = Utils.findRequiredViewAsType(source, R.id.recycle_refund, "field 'mRecycleAboutRefund'", RecyclerView.class);
    View view;
    // The bottom_pay view is both a field and a click source, so it is found once as a plain View,
    // then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.bottom_pay, "field 'mLayoutButtomPay' and method 'onClickPay'");
    target.mLayoutButtomPay = Utils.castView(view, R.id.bottom_pay, "field 'mLayoutButtomPay'", LinearLayout.class);
    bottomPayView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls onClickPay
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    target.mTvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'mTvAttribute'", TextView.class);
    target.mLayoutPriceTag = Utils.findRequiredViewAsType(source, R.id.layout_price_tag, "field 'mLayoutPriceTag'", LinearLayout.class);
    // Same pattern as bottom_pay: one lookup serves the mButtonInstall field, the stored reference
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_apply_installment, "field 'mButtonInstall' and method 'onApplyClick'");
    target.mButtonInstall = Utils.castView(view, R.id.btn_apply_installment, "field 'mButtonInstall'", Button.class);
    applyInstallmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinOrderDetailFragment target = this.target;
    // A second unbind call fails here instead of dereferencing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even a partial teardown marks the bindings as gone.
    this.target = null;

    target.mToolBar = null;
    target.mScrollDetail = null;
    target.mIvState = null;
    target.mTvState = null;
    target.mLayoutViewButton = null;
    target.mButtonViews = null;
    target.mImage = null;
    target.mTvTitle = null;
    target.mTvClassify = null;
    target.mTvPerSet = null;
    target.mLayoutShopAddress = null;
    target.mRecycleAboutExpress = null;
    target.mRecycleAboutOrder = null;
    target.mRecycleAboutRefund = null;
    target.mLayoutButtomPay = null;
    target.mTvPayMoney = null;
    target.mTvBuyNow = null;
    target.mTvAttribute = null;
    target.mLayoutPriceTag = null;
    target.mButtonInstall = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment held by these
    // views.
    bottomPayView.setOnClickListener(null);
    bottomPayView = null;
    applyInstallmentView.setOnClickListener(null);
    applyInstallmentView = null;
  }
}
