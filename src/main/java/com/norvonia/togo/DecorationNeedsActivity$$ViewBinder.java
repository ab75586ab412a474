/*
 * Connects DecorationNeedsActivity's annotated fields and click handlers to the views of its
 * inflated layout. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. It then attaches debounced click listeners that call
 * two target methods. unbind clears the same fourteen view fields. bind has to run after the
 * layout is set, because findRequiredView fails for any id it cannot find.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorationNeedsActivity$$ViewBinder<T extends com.norvonia.togo.DecorationNeedsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field or method. The finder uses it only in its error
   * message when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vMasker, "field 'vMasker'");
    // vMasker and relative_layout are declared as plain View, so they are assigned without
    // castView; the same holds for relative_layout further down.
    target.vMasker = view;
    view = finder.findRequiredView(source, R.id.ac_image, "field 'ac_image'");
    target.ac_image = finder.castView(view, R.id.ac_image, "field 'ac_image'");
    view = finder.findRequiredView(source, R.id.common_bar_title, "field 'common_bar_title'");
    target.common_bar_title = finder.castView(view, R.id.common_bar_title, "field 'common_bar_title'");
    view = finder.findRequiredView(source, R.id.ac_decorate_needs_image, "field 'ac_decorate_needs_image'");
    target.ac_decorate_needs_image = finder.castView(view, R.id.ac_decorate_needs_image, "field 'ac_decorate_needs_image'");
    view = finder.findRequiredView(source, R.id.ac_decorate_needs_number, "field 'ac_decorate_needs_number'");
    target.ac_decorate_needs_number = finder.castView(view, R.id.ac_decorate_needs_number, "field 'ac_decorate_needs_number'");
    view = finder.findRequiredView(source, R.id.ac_decorate_edit_name, "field 'ac_decorate_edit_name'");
    target.ac_decorate_edit_name = finder.castView(view, R.id.ac_decorate_edit_name, "field 'ac_decorate_edit_name'");
    view = finder.findRequiredView(source, R.id.ac_decorate_edit_phone_num, "field 'ac_decorate_edit_phone_num'");
    target.ac_decorate_edit_phone_num = finder.castView(view, R.id.ac_decorate_edit_phone_num, "field 'ac_decorate_edit_phone_num'");
    view = finder.findRequiredView(source, R.id.ac_decorate_edit_quarter, "field 'ac_decorate_edit_quarter'");
    target.ac_decorate_edit_quarter = finder.castView(view, R.id.ac_decorate_edit_quarter, "field 'ac_decorate_edit_quarter'");
    view = finder.findRequiredView(source, R.id.ac_decorate_edit_area, "field 'ac_decorate_edit_area'");
    target.ac_decorate_edit_area = finder.castView(view, R.id.ac_decorate_edit_area, "field 'ac_decorate_edit_area'");
    view = finder.findRequiredView(source, R.id.ac_decorate_edit_choose_city, "field 'ac_decorate_edit_choose_city'");
    target.ac_decorate_edit_choose_city = finder.castView(view, R.id.ac_decorate_edit_choose_city, "field 'ac_decorate_edit_choose_city'");
    view = finder.findRequiredView(source, R.id.ac_decorate_edit_budget, "field 'ac_decorate_edit_budget'");
    target.ac_decorate_edit_budget = finder.castView(view, R.id.ac_decorate_edit_budget, "field 'ac_decorate_edit_budget'");
    view = finder.findRequiredView(source, R.id.ac_decorate_edit_time, "field 'ac_decorate_edit_time'");
    target.ac_decorate_edit_time = finder.castView(view, R.id.ac_decorate_edit_time, "field 'ac_decorate_edit_time'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relative_layout'");
    target.relative_layout = view;
    // The field name differs from the id here: the view with id common_bar_back_ground is stored
    // in backGround.
    view = finder.findRequiredView(source, R.id.common_bar_back_ground, "field 'backGround'");
    target.backGround = finder.castView(view, R.id.common_bar_back_ground, "field 'backGround'");
    // The two click targets are looked up but not kept in any field; only their listeners hold a
    // reference to the target.
    view = finder.findRequiredView(source, R.id.common_bar_back, "method 'common_bar_back'");
    // DebouncingOnClickListener ignores taps that follow too quickly after one it has just passed
    // on. A double tap therefore does not call common_bar_back or the submit handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_bar_back();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decorate_needs_access_scheme, "method 'ac_decorate_needs_access_scheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ac_decorate_needs_access_scheme();
      }
    });
  }

  /**
   * Nulls only the field references. The click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.vMasker = null;
    target.ac_image = null;
    target.common_bar_title = null;
    target.ac_decorate_needs_image = null;
    target.ac_decorate_needs_number = null;
    target.ac_decorate_edit_name = null;
    target.ac_decorate_edit_phone_num = null;
    target.ac_decorate_edit_quarter = null;
    target.ac_decorate_edit_area = null;
    target.ac_decorate_edit_choose_city = null;
    target.ac_decorate_edit_budget = null;
    target.ac_decorate_edit_time = null;
    target.relative_layout = null;
    target.backGround = null;
  }
}
