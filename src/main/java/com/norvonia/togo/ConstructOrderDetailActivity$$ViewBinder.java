/*
 * Wires the views of the order detail screen into a ConstructOrderDetailActivity and undoes that
 * wiring. bind looks up each view by ID in source through the ButterKnife Finder, casts it to the
 * field's declared type and stores it on the target. Five of the views also get a debounced click
 * listener that calls a method on the target, and two of those (tx_has_problem and rl_pay_method)
 * are looked up only for that listener and never stored. unbind clears the sixteen stored fields
 * so the activity no longer holds those views.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvonia.togo.widget.TogoToolbar;

/**
 * Bounding T by the activity type is what lets bind assign the activity's view fields and call its
 * click methods on target.
 */
public class ConstructOrderDetailActivity$$ViewBinder<T extends ConstructOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these IDs makes binding fail
   * with an error naming the quoted field or method instead of leaving a null field; the one local
   * view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_img_cons_company, "field 'imgConsCompany'");
    target.imgConsCompany = finder.castView(view, R.id.ac_img_cons_company, "field 'imgConsCompany'");
    view = finder.findRequiredView(source, R.id.tx_deal_status, "field 'txDealStatus'");
    target.txDealStatus = finder.castView(view, R.id.tx_deal_status, "field 'txDealStatus'");
    view = finder.findRequiredView(source, R.id.ac_tv_cons_company_name, "field 'txConsCompanyName'");
    target.txConsCompanyName = finder.castView(view, R.id.ac_tv_cons_company_name, "field 'txConsCompanyName'");
    view = finder.findRequiredView(source, R.id.ac_tv_cons_money, "field 'txConsMoney'");
    target.txConsMoney = finder.castView(view, R.id.ac_tv_cons_money, "field 'txConsMoney'");
    view = finder.findRequiredView(source, R.id.trade_way, "field 'txTradeWay'");
    target.txTradeWay = finder.castView(view, R.id.trade_way, "field 'txTradeWay'");
    view = finder.findRequiredView(source, R.id.trade_way_prompt, "field 'txTradeWayPrompt'");
    target.txTradeWayPrompt = finder.castView(view, R.id.trade_way_prompt, "field 'txTradeWayPrompt'");
    view = finder.findRequiredView(source, R.id.payment_items, "field 'txPaymentItems'");
    target.txPaymentItems = finder.castView(view, R.id.payment_items, "field 'txPaymentItems'");
    view = finder.findRequiredView(source, R.id.tx_add_time, "field 'txAddTime'");
    target.txAddTime = finder.castView(view, R.id.tx_add_time, "field 'txAddTime'");
    // The description names both a field and a method because this one view is stored in
    // txCheckReport and also receives the click listener set just below.
    view = finder.findRequiredView(source, R.id.tx_check_report, "field 'txCheckReport' and method 'txCheckReportClick'");
    target.txCheckReport = finder.castView(view, R.id.tx_check_report, "field 'txCheckReport'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls txCheckReportClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.txCheckReportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ensure_pay, "field 'txEnsurePay' and method 'ensurePay'");
    target.txEnsurePay = finder.castView(view, R.id.ensure_pay, "field 'txEnsurePay'");
    // Debounced like the others, so a rapid double tap on the pay button reaches ensurePay once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ensurePay();
      }
    });
    view = finder.findRequiredView(source, R.id.tx_transaction_end, "field 'txTransactionEnd' and method 'tx_transaction_end'");
    target.txTransactionEnd = finder.castView(view, R.id.tx_transaction_end, "field 'txTransactionEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tx_transaction_end();
      }
    });
    view = finder.findRequiredView(source, R.id.two_button, "field 'rlTwoButton'");
    target.rlTwoButton = finder.castView(view, R.id.two_button, "field 'rlTwoButton'");
    view = finder.findRequiredView(source, R.id.success_deal, "field 'successDeal'");
    target.successDeal = finder.castView(view, R.id.success_deal, "field 'successDeal'");
    view = finder.findRequiredView(source, R.id.complaint_dealing, "field 'complaintDealing'");
    target.complaintDealing = finder.castView(view, R.id.complaint_dealing, "field 'complaintDealing'");
    view = finder.findRequiredView(source, R.id.order_explain, "field 'orderExplain'");
    target.orderExplain = finder.castView(view, R.id.order_explain, "field 'orderExplain'");
    // No field exists for this view or for rl_pay_method; they are looked up only to attach a
    // click listener.
    view = finder.findRequiredView(source, R.id.tx_has_problem, "method 'tx_has_problem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tx_has_problem();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_method, "method 'rlPayMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlPayMethod();
      }
    });
  }

  /**
   * Only the stored fields are cleared; click listeners stay on their views, and the fields must
   * not be used after this call since each is null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgConsCompany = null;
    target.txDealStatus = null;
    target.txConsCompanyName = null;
    target.txConsMoney = null;
    target.txTradeWay = null;
    target.txTradeWayPrompt = null;
    target.txPaymentItems = null;
    target.txAddTime = null;
    target.txCheckReport = null;
    target.txEnsurePay = null;
    target.txTransactionEnd = null;
    target.rlTwoButton = null;
    target.successDeal = null;
    target.complaintDealing = null;
    target.orderExplain = null;
  }
}
