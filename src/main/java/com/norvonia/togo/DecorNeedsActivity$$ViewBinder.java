/*
 * Attaches the activity's views and click handlers once its layout is in place. bind looks up each
 * required view by resource id in source, casts it to the field's type and stores it on target,
 * adds debouncing click listeners that call the target's handler methods, and reads one string
 * resource. unbind clears the view fields that bind set, so handlers that use those fields only
 * work between the two calls.
 */
package com.norvonia.togo;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.widget.TogoScrollView;

/**
 * The type bound lets this binder serve DecorNeedsActivity and its subclasses, since every
 * assignment writes fields declared on that class.
 */
public class DecorNeedsActivity$$ViewBinder<T extends com.norvonia.togo.DecorNeedsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout without any of these ids makes findRequiredView
   * fail during binding; the quoted text only names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_decoration_need_scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.ac_decoration_need_scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ac_decor_need_view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.ac_decor_need_view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    // One view is both kept as tvApply and used as the trigger that scrolls the page back to the
    // top.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvApply' and method 'onScollTopClick'");
    target.tvApply = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvApply'");
    // The listener captures the final target, so each click calls the same activity instance that
    // was bound.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onScollTopClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ac_decorate_needs_image, "field 'ac_decorate_needs_image'");
    target.ac_decorate_needs_image = finder.castView(view, R.id.ac_decorate_needs_image, "field 'ac_decorate_needs_image'");
    view = finder.findRequiredView(source, R.id.ac_decor_needs_tv_find, "field 'tvServiceNum'");
    target.tvServiceNum = finder.castView(view, R.id.ac_decor_needs_tv_find, "field 'tvServiceNum'");
    view = finder.findRequiredView(source, R.id.ac_decor_needs_edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.ac_decor_needs_edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.ac_decor_needs_edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = finder.castView(view, R.id.ac_decor_needs_edit_phone_num, "field 'editPhoneNum'");
    // The city text view is both stored and wired, so tapping it opens the picker through
    // onCityClick.
    view = finder.findRequiredView(source, R.id.ac_decor_need_tv_city, "field 'tvCity' and method 'onCityClick'");
    target.tvCity = finder.castView(view, R.id.ac_decor_need_tv_city, "field 'tvCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCityClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ac_decor_needs_btn_access_scheme, "field 'btnAccessScheme' and method 'onAccessScheme'");
    target.btnAccessScheme = finder.castView(view, R.id.ac_decor_needs_btn_access_scheme, "field 'btnAccessScheme'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAccessScheme();
        }
      });
    // The list and the six reason buttons are only stored; the activity attaches the buttons'
    // listeners itself.
    view = finder.findRequiredView(source, R.id.ac_decor_needs_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.ac_decor_needs_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.btn_why_a, "field 'btnWhyA'");
    target.btnWhyA = finder.castView(view, R.id.btn_why_a, "field 'btnWhyA'");
    view = finder.findRequiredView(source, R.id.btn_why_b, "field 'btnWhyB'");
    target.btnWhyB = finder.castView(view, R.id.btn_why_b, "field 'btnWhyB'");
    view = finder.findRequiredView(source, R.id.btn_why_c, "field 'btnWhyC'");
    target.btnWhyC = finder.castView(view, R.id.btn_why_c, "field 'btnWhyC'");
    view = finder.findRequiredView(source, R.id.btn_why_d, "field 'btnWhyD'");
    target.btnWhyD = finder.castView(view, R.id.btn_why_d, "field 'btnWhyD'");
    view = finder.findRequiredView(source, R.id.btn_why_e, "field 'btnWhyE'");
    target.btnWhyE = finder.castView(view, R.id.btn_why_e, "field 'btnWhyE'");
    view = finder.findRequiredView(source, R.id.btn_why_f, "field 'btnWhyF'");
    target.btnWhyF = finder.castView(view, R.id.btn_why_f, "field 'btnWhyF'");
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // The back image and the left consult area are wired to methods but not stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ac_decor_need_img_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConsultClick();
        }
      });
    // The string is read from the resources of the source's context and is later used as a format
    // pattern; unbind leaves it set.
    Resources res = finder.getContext(source).getResources();
    target.strServiceNum = res.getString(R.string.ac_one_minute_service_num);
  }

  /**
   * Only view references are nulled; listeners stay attached to the views, and the activity's null
   * checks on lv and viewRedPoint rely on this clearing.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.tvApply = null;
    target.ac_decorate_needs_image = null;
    target.tvServiceNum = null;
    target.editName = null;
    target.editPhoneNum = null;
    target.tvCity = null;
    target.btnAccessScheme = null;
    target.lv = null;
    target.btnWhyA = null;
    target.btnWhyB = null;
    target.btnWhyC = null;
    target.btnWhyD = null;
    target.btnWhyE = null;
    target.btnWhyF = null;
    target.viewRedPoint = null;
  }
}
