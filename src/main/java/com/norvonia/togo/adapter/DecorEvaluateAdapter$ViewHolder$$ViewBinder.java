/*
 * Copies the six views of one evaluation row from an inflated layout into a ViewHolder's fields,
 * and clears them again. bind resolves each view by its resource id, failing with the quoted field
 * name in the message when the layout lacks it, then casts it to the field's declared type. unbind
 * nulls the same six fields, so calling it after bind drops every view reference the holder
 * gained.
 */
package com.norvonia.togo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvonia.togo.R;

public class DecorEvaluateAdapter$ViewHolder$$ViewBinder<T extends DecorEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls is one field: find the view by id in source, then cast it to that field's
    // type, so a view of the wrong class fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.list_item_decor_evaluate_img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.list_item_decor_evaluate_img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.list_item_decor_evaluate_tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.list_item_decor_evaluate_tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.list_item_decor_evaluate_tv_plan_time, "field 'tvPlanTime'");
    target.tvPlanTime = finder.castView(view, R.id.list_item_decor_evaluate_tv_plan_time, "field 'tvPlanTime'");
    view = finder.findRequiredView(source, R.id.list_item_decor_evaluate_tv_real_time, "field 'tvTealTime'");
    target.tvTealTime = finder.castView(view, R.id.list_item_decor_evaluate_tv_real_time, "field 'tvTealTime'");
    view = finder.findRequiredView(source, R.id.list_item_decor_evaluate_tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.list_item_decor_evaluate_tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.list_item_decor_evaluate_tv_evaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.list_item_decor_evaluate_tv_evaluate, "field 'tvEvaluate'");
  }

  /**
   * Only the fields are cleared; the views themselves and any listeners set on them stay as they
   * are.
   */
  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.tvMoney = null;
    target.tvPlanTime = null;
    target.tvTealTime = null;
    target.tvConfirm = null;
    target.tvEvaluate = null;
  }
}
