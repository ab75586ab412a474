/*
 * Connects the activity's fields and click handlers to the views of an inflated layout, and clears
 * those fields again. bind looks up each view by id through the Finder and casts it to the field's
 * type where needed. It attaches debouncing click listeners that forward to the target's handler
 * methods, and loads one string resource into a field. unbind nulls the view fields but leaves the
 * string field and the listeners as they are.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;

public class ApartDesignActivity$$ViewBinder<T extends com.norvonia.togo.ApartDesignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each binding, the quoted description names the field or method, so a failed lookup or cast
   * can say which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewTop, viewBottom and viewRedPoint are plain View fields, so they take the found view with
    // no cast.
    view = finder.findRequiredView(source, R.id.ac_apart_design_view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.ac_apart_design_scroller, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.ac_apart_design_scroller, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ac_apart_design_img_banner, "field 'imgBanner'");
    target.imgBanner = finder.castView(view, R.id.ac_apart_design_img_banner, "field 'imgBanner'");
    view = finder.findRequiredView(source, R.id.ac_apart_design_edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.ac_apart_design_edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.ac_apart_design_edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.ac_apart_design_edit_name, "field 'editName'");
    // One lookup serves both the field and its click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.ac_apart_design_tv_city, "field 'tvCity' and method 'onCityClick'");
    target.tvCity = finder.castView(view, R.id.ac_apart_design_tv_city, "field 'tvCity'");
    // The debouncing listener absorbs rapid repeated clicks, so a quick double tap on the city
    // text opens the picker once rather than twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCityClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ac_apart_design_btn_access, "field 'btnAccess' and method 'onAccessClick'");
    target.btnAccess = finder.castView(view, R.id.ac_apart_design_btn_access, "field 'btnAccess'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAccessClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ac_apart_design_view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    // The common bottom bar's ids are bound here as well, so the activity's layout must contain
    // that bar or this required lookup fails.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvApply' and method 'onFreeDesignClick'");
    target.tvApply = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvApply'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFreeDesignClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ac_apart_design_img_content, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.ac_apart_design_img_content, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // The back image and the consult view get handlers only, so no field is set for them and
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.ac_apart_design_img_back, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConsultClick();
        }
      });
    // This value comes from the source's Context resources, not from a view; it is the format
    // pattern that loadNumAccess later fills with one integer.
    target.strAccessNum = finder.getContext(source).getResources().getString(R.string.ac_apart_design_num_access);
  }

  /**
   * The activity's onDestroy reaches this through ButterKnife.unbind. Afterwards any code touching
   * these fields sees null, which is why onUnReadMsg checks viewRedPoint before using it.
   */
  @Override public void unbind(T target) {
    target.viewTop = null;
    target.scrollView = null;
    target.imgBanner = null;
    target.editPhone = null;
    target.editName = null;
    target.tvCity = null;
    target.btnAccess = null;
    target.viewBottom = null;
    target.tvApply = null;
    target.imgContent = null;
    target.viewRedPoint = null;
  }
}
