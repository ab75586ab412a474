/*
 * Wires the quote screen's views and click handlers into an OnlineQuoteActivity, and later
 * releases them. bind looks up each required view by id in the given source, casts it to the
 * field's type and stores it. It attaches debounced click listeners that forward to the target's
 * handler methods, and resolves the budget format string from the source's resources. unbind
 * clears the view fields so the activity no longer holds them. bind has to run after the layout is
 * set, because each lookup fails if its id is absent.
 */
package com.norvonia.togo;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to OnlineQuoteActivity so the binder can write its package-visible fields and call
 * its handler methods directly.
 */
public class OnlineQuoteActivity$$ViewBinder<T extends OnlineQuoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, here the activity passed to ButterKnife.bind(this);
   * the quoted descriptions name the field or method and only show up in the error raised when a
   * required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields are assigned without castView because no narrowing cast is needed.
    view = finder.findRequiredView(source, R.id.ac_online_quote_view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.ac_online_quote_view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.ac_online_quote_scroller, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.ac_online_quote_scroller, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ac_online_quote_edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.ac_online_quote_edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.ac_online_quote_edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.ac_online_quote_edit_phone, "field 'editPhone'");
    // This view backs both a field and a click method, so the listener goes on the uncast view
    // after the field is stored.
    view = finder.findRequiredView(source, R.id.ac_online_quote_tv_city, "field 'tvCity' and method 'onCityClick'");
    target.tvCity = finder.castView(view, R.id.ac_online_quote_tv_city, "field 'tvCity'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_online_quote_edit_area, "field 'editArea'");
    target.editArea = finder.castView(view, R.id.ac_online_quote_edit_area, "field 'editArea'");
    view = finder.findRequiredView(source, R.id.ac_online_quote_tv_decor_level, "field 'tvDecorLevel' and method 'onDecorLevelClick'");
    target.tvDecorLevel = finder.castView(view, R.id.ac_online_quote_tv_decor_level, "field 'tvDecorLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDecorLevelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_online_quote_btn_access, "field 'btnAccess' and method 'onBudgetAccess'");
    target.btnAccess = finder.castView(view, R.id.ac_online_quote_btn_access, "field 'btnAccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBudgetAccess();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_online_quote_tv_budget, "field 'tvBudget'");
    target.tvBudget = finder.castView(view, R.id.ac_online_quote_tv_budget, "field 'tvBudget'");
    view = finder.findRequiredView(source, R.id.ac_online_quote_lv_budget, "field 'lvBudget'");
    target.lvBudget = finder.castView(view, R.id.ac_online_quote_lv_budget, "field 'lvBudget'");
    view = finder.findRequiredView(source, R.id.ac_online_quote_tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.ac_online_quote_tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvApply' and method 'onFreeDesignClick'");
    target.tvApply = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFreeDesignClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_online_quote_img_content, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.ac_online_quote_img_content, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // Views wired only to a method get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ac_online_quote_img_back, "method 'onBackClicke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicke();
      }
    });
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConsultClick();
      }
    });
    // strBudget is a format string that loadBudget later fills with a price.
    Context context = finder.getContext(source);
    target.strBudget = context.getResources().getString(R.string.ac_online_quote_budget);
  }

  /**
   * Only the view fields are nulled and strBudget is left set; the activity's onNext and
   * onUnReadMsg check fields for null to detect this state.
   */
  @Override public void unbind(T target) {
    target.viewTop = null;
    target.viewBottom = null;
    target.scrollView = null;
    target.editName = null;
    target.editPhone = null;
    target.tvCity = null;
    target.editArea = null;
    target.tvDecorLevel = null;
    target.btnAccess = null;
    target.tvBudget = null;
    target.lvBudget = null;
    target.tvRemark = null;
    target.tvApply = null;
    target.imgContent = null;
    target.viewRedPoint = null;
  }
}
