/*
 * Fills the five view fields of RealCaseDetailsImageActivity from the inflated layout, and unbind
 * clears them again. Each field is looked up by its resource id and then cast to the field's
 * declared type. The quoted string passed with each lookup names the field, so a failed lookup or
 * cast can report which field it was for.
 */
package com.norvonia.togo;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class RealCaseDetailsImageActivity$$ViewBinder<T extends com.norvonia.togo.RealCaseDetailsImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds in layout order. A required lookup fails instead of returning null, so every id here
   * must exist in the source that is passed in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_realcase_details_img_back, "field 'acRealcaseDetailsImgBack'");
    target.acRealcaseDetailsImgBack = finder.<ImageView>castView(view, R.id.ac_realcase_details_img_back, "field 'acRealcaseDetailsImgBack'");
    view = finder.findRequiredView(source, R.id.ac_realcase_detail_pager, "field 'realCaseDetailsPager'");
    target.realCaseDetailsPager = finder.<ViewPager>castView(view, R.id.ac_realcase_detail_pager, "field 'realCaseDetailsPager'");
    // viewTop and viewBottom are declared as plain View, so they are assigned directly with no
    // cast step.
    view = finder.findRequiredView(source, R.id.ac_realcase_details_view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.ac_realcase_details_view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.ac_realcase_details_tv_title, "field 'ac_realcase_details_tv_title'");
    target.ac_realcase_details_tv_title = finder.<TextView>castView(view, R.id.ac_realcase_details_tv_title, "field 'ac_realcase_details_tv_title'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.acRealcaseDetailsImgBack = null;
    target.realCaseDetailsPager = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.ac_realcase_details_tv_title = null;
  }
}
