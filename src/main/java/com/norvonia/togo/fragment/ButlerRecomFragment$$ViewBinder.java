/*
 * Connects the fragment's layout to its fields and click handlers. bind looks up each view by id
 * in source, casts it to the field's type and stores it on the target. It also attaches debounced
 * listeners that call the target's handler methods. unbind clears the same view fields. The
 * fragment calls bind in onCreateView after inflating the layout, and unbind in onDestroyView.
 */
package com.norvonia.togo.fragment;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoGridView;
import com.norvonia.togo.widget.TogoListView;

/**
 * Generic over T so one binder serves ButlerRecomFragment and any subclass of it; the fields it
 * writes have no access modifier on the fragment, which is why this class must share its package.
 */
public class ButlerRecomFragment$$ViewBinder<T extends ButlerRecomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field assignment finishes before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field in that error; castView fails the same way when the view is not of the field's class.
    view = finder.findRequiredView(source, R.id.f_butler_recomm_scroll, "field 'scrollView'");
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.f_butler_recomm_scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_view_quote, "field 'viewQuote'");
    // Section containers are kept as plain View, so no cast is needed for them.
    target.viewQuote = view;
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_cost_sum, "field 'tvCostSum'");
    target.tvCostSum = (TextView) finder.castView(view, R.id.f_butler_recom_tv_cost_sum, "field 'tvCostSum'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_lv_budget, "field 'lvBudget'");
    target.lvBudget = (ListView) finder.castView(view, R.id.f_butler_recom_lv_budget, "field 'lvBudget'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) finder.castView(view, R.id.f_butler_recom_tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_view_loan, "field 'viewLoan'");
    target.viewLoan = view;
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_roan_sum, "field 'tvRoanSum'");
    target.tvRoanSum = (TextView) finder.castView(view, R.id.f_butler_recom_tv_roan_sum, "field 'tvRoanSum'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_roan_cycle, "field 'tvRoanCycle'");
    target.tvRoanCycle = (TextView) finder.castView(view, R.id.f_butler_recom_tv_roan_cycle, "field 'tvRoanCycle'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_roan_average, "field 'tvRoanAverage'");
    target.tvRoanAverage = (TextView) finder.castView(view, R.id.f_butler_recom_tv_roan_average, "field 'tvRoanAverage'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_view_company, "field 'viewCompany'");
    target.viewCompany = view;
    view = finder.findRequiredView(source, R.id.f_butler_recom_gv_company, "field 'gvCompany'");
    target.gvCompany = (TogoGridView) finder.castView(view, R.id.f_butler_recom_gv_company, "field 'gvCompany'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_view_brand, "field 'viewBrand'");
    target.viewBrand = view;
    view = finder.findRequiredView(source, R.id.f_butler_recom_gv_brand, "field 'gvBrand'");
    target.gvBrand = (TogoGridView) finder.castView(view, R.id.f_butler_recom_gv_brand, "field 'gvBrand'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_view_effect, "field 'viewEffect'");
    target.viewEffect = view;
    view = finder.findRequiredView(source, R.id.f_butler_recom_gv_effect, "field 'gvEffect'");
    target.gvEffect = (TogoGridView) finder.castView(view, R.id.f_butler_recom_gv_effect, "field 'gvEffect'");
    view = finder.findRequiredView(source, R.id.f_butler_recom_view_exp, "field 'viewExp'");
    target.viewExp = view;
    view = finder.findRequiredView(source, R.id.f_butler_recom_view_indicator, "field 'viewIndicator'");
    target.viewIndicator = view;
    // These three views are both stored as fields and used as click targets, so the description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_un_decor, "field 'tvDecorBefore' and method 'onUnDecorClick'");
    target.tvDecorBefore = (TextView) finder.castView(view, R.id.f_butler_recom_tv_un_decor, "field 'tvDecorBefore'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnDecorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_decoring, "field 'tvDecoring' and method 'onDecoringClick'");
    target.tvDecoring = (TextView) finder.castView(view, R.id.f_butler_recom_tv_decoring, "field 'tvDecoring'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecoringClick();
      }
    });
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_decor_ed, "field 'tvDecorAfter' and method 'onUnDecoredClick'");
    target.tvDecorAfter = (TextView) finder.castView(view, R.id.f_butler_recom_tv_decor_ed, "field 'tvDecorAfter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnDecoredClick();
      }
    });
    view = finder.findRequiredView(source, R.id.f_butler_recom_lv_exp, "field 'lvExp'");
    target.lvExp = (TogoListView) finder.castView(view, R.id.f_butler_recom_lv_exp, "field 'lvExp'");
    // The three 'more' views are only click targets; no field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_company_more, "method 'onMoreCompanyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreCompanyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_brand_more, "method 'onMoreBrandClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreBrandClick();
      }
    });
    view = finder.findRequiredView(source, R.id.f_butler_recom_tv_effect_more, "method 'onMoreEffectMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreEffectMore();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the listeners stay on the views, and the fragment's
    // adapters, data lists and lpIndicator are left as they are.
    target.scrollView = null;
    target.viewQuote = null;
    target.tvCostSum = null;
    target.lvBudget = null;
    target.tvRemark = null;
    target.viewLoan = null;
    target.tvRoanSum = null;
    target.tvRoanCycle = null;
    target.tvRoanAverage = null;
    target.viewCompany = null;
    target.gvCompany = null;
    target.viewBrand = null;
    target.gvBrand = null;
    target.viewEffect = null;
    target.gvEffect = null;
    target.viewExp = null;
    target.viewIndicator = null;
    target.tvDecorBefore = null;
    target.tvDecoring = null;
    target.tvDecorAfter = null;
    target.lvExp = null;
  }
}
