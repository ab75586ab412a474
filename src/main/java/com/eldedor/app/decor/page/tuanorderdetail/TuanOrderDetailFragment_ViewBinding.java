/*
 * Connects TuanOrderDetailFragment's seventeen annotated view fields to the views of its inflated
 * layout and clears them again on unbind. The constructor looks up each id in source, checks the
 * view's type and stores it. unbind drops the fragment reference first, so a second call throws,
 * and then nulls every field so the fragment keeps no views once its layout is gone. Both field
 * lists must stay in step with the fragment's annotations.
 */
package com.eldedor.app.decor.page.tuanorderdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class TuanOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private TuanOrderDetailFragment target;

  @UiThread
  public TuanOrderDetailFragment_ViewBinding(TuanOrderDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the layout or
    // the view is not of the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.build_order_detail_tool_bar, "field 'mToolbar'", TogoToolbar.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.build_order_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.build_order_detail_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailPhone = Utils.findRequiredViewAsType(source, R.id.build_order_detail_phone, "field 'tvDetailPhone'", TextView.class);
    target.tvItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'tvItemNumber'", TextView.class);
    target.tvDetailNum = Utils.findRequiredViewAsType(source, R.id.build_order_detail_num, "field 'tvDetailNum'", TextView.class);
    // orderDeTotalTv is the total label whose visibility the fragment switches by payment amount,
    // apart from the amount text bound next.
    target.orderDeTotalTv = Utils.findRequiredViewAsType(source, R.id.order_de_total_tv, "field 'orderDeTotalTv'", TextView.class);
    target.tvDetailTotalMoney = Utils.findRequiredViewAsType(source, R.id.build_order_detail_total_money, "field 'tvDetailTotalMoney'", TextView.class);
    target.tvDetailAlreadyPay = Utils.findRequiredViewAsType(source, R.id.build_order_detail_already_pay, "field 'tvDetailAlreadyPay'", TextView.class);
    target.tvRevoteOrder = Utils.findRequiredViewAsType(source, R.id.tv_revote_order, "field 'tvRevoteOrder'", TextView.class);
    target.tvDiscountBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_discount_back_order, "field 'tvDiscountBackOrder'", TextView.class);
    target.tvPayBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_back_order, "field 'tvPayBackOrder'", TextView.class);
    target.tvDiscountInfoAdd = Utils.findRequiredViewAsType(source, R.id.tv_discount_info_add, "field 'tvDiscountInfoAdd'", TextView.class);
    target.tvCodeInfoAdd = Utils.findRequiredViewAsType(source, R.id.tv_code_info_add, "field 'tvCodeInfoAdd'", TextView.class);
    target.tvDiscountInfo = Utils.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'tvDiscountInfo'", TextView.class);
    // tvDelLin is bound as a LinearLayout rather than a TextView, so the view with that id must be
    // a LinearLayout.
    target.tvDelLin = Utils.findRequiredViewAsType(source, R.id.build_order_del_lin, "field 'tvDelLin'", LinearLayout.class);
    target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanOrderDetailFragment target = this.target;
    // A second unbind fails here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a new binding needs a line in both
    // places.
    target.mToolbar = null;
    target.tvDetailTitle = null;
    target.tvDetailTime = null;
    target.tvDetailPhone = null;
    target.tvItemNumber = null;
    target.tvDetailNum = null;
    target.orderDeTotalTv = null;
    target.tvDetailTotalMoney = null;
    target.tvDetailAlreadyPay = null;
    target.tvRevoteOrder = null;
    target.tvDiscountBackOrder = null;
    target.tvPayBackOrder = null;
    target.tvDiscountInfoAdd = null;
    target.tvCodeInfoAdd = null;
    target.tvDiscountInfo = null;
    target.tvDelLin = null;
    target.tvBusinessInfo = null;
  }
}
