/*
 * Copies views and strings from an inflated layout into DecorEvaluateDetailActivity fields, and
 * clears the view fields again later. bind looks up each required view by resource ID and casts it
 * to the field's type. It also wires the submit button to onBtnClick, then reads four strings from
 * the source's resources. unbind sets the thirteen view fields back to null. bind must run before
 * the activity touches any of these fields.
 */
package com.norvonia.togo;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorEvaluateDetailActivity$$ViewBinder<T extends DecorEvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted description when an ID
   * is absent from the layout, so a missing view stops binding at that point instead of leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_tv_des_1, "field 'tvDes1'");
    target.tvDes1 = finder.castView(view, R.id.ac_decor_evaluate_detail_tv_des_1, "field 'tvDes1'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_tv_des_2, "field 'tvDes2'");
    target.tvDes2 = finder.castView(view, R.id.ac_decor_evaluate_detail_tv_des_2, "field 'tvDes2'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.ac_decor_evaluate_detail_img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_rating_design, "field 'ratingBarDesign'");
    target.ratingBarDesign = finder.castView(view, R.id.ac_decor_evaluate_detail_rating_design, "field 'ratingBarDesign'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_tv_design, "field 'tvDesign'");
    target.tvDesign = finder.castView(view, R.id.ac_decor_evaluate_detail_tv_design, "field 'tvDesign'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_rating_build, "field 'ratingBarBuild'");
    target.ratingBarBuild = finder.castView(view, R.id.ac_decor_evaluate_detail_rating_build, "field 'ratingBarBuild'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_tv_build, "field 'tvBuild'");
    target.tvBuild = finder.castView(view, R.id.ac_decor_evaluate_detail_tv_build, "field 'tvBuild'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_rating_service, "field 'ratingBarService'");
    target.ratingBarService = finder.castView(view, R.id.ac_decor_evaluate_detail_rating_service, "field 'ratingBarService'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.ac_decor_evaluate_detail_tv_service, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.ac_decor_evaluate_detail_edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_gv_pic, "field 'gvPic'");
    target.gvPic = finder.castView(view, R.id.ac_decor_evaluate_detail_gv_pic, "field 'gvPic'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_detail_btn_submit, "field 'btnSubmit' and method 'onBtnClick'");
    target.btnSubmit = finder.castView(view, R.id.ac_decor_evaluate_detail_btn_submit, "field 'btnSubmit'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick();
      }
    });
    // Strings are resolved through the source's context, so they follow the resources of the
    // current configuration.
    Resources res = finder.getContext(source).getResources();
    target.strTitlePublish = res.getString(R.string.ac_evaluate_title_publish);
    target.strRightPublish = res.getString(R.string.ac_evaluate_right_publish);
    target.strTitleModify = res.getString(R.string.ac_evaluate_title_modify);
    target.strRightModify = res.getString(R.string.ac_evaluate_right_modify);
  }

  /**
   * Only view fields are cleared; the four string fields keep their values after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvDes1 = null;
    target.tvDes2 = null;
    target.imgLogo = null;
    target.ratingBarDesign = null;
    target.tvDesign = null;
    target.ratingBarBuild = null;
    target.tvBuild = null;
    target.ratingBarService = null;
    target.tvService = null;
    target.editContent = null;
    target.gvPic = null;
    target.btnSubmit = null;
  }
}
