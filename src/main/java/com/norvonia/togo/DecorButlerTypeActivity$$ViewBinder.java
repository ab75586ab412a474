/*
 * Wires a DecorButlerTypeActivity to its layout. bind looks up each required view by id in source
 * and casts it into the matching field of target. It also gives the next button and the three type
 * rows debounced click listeners that call the activity's next, flat, compound and villa handlers.
 * unbind then nulls the five view fields.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorButlerTypeActivity$$ViewBinder<T extends DecorButlerTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field when the id is missing, so every id
    // listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_butler_type_rb_flat, "field 'rbFlat'");
    target.rbFlat = finder.castView(view, R.id.ac_butler_type_rb_flat, "field 'rbFlat'");
    view = finder.findRequiredView(source, R.id.ac_butler_type_rb_compound, "field 'rbCompound'");
    target.rbCompound = finder.castView(view, R.id.ac_butler_type_rb_compound, "field 'rbCompound'");
    view = finder.findRequiredView(source, R.id.ac_butler_type_rb_villa, "field 'rbVilla'");
    target.rbVilla = finder.castView(view, R.id.ac_butler_type_rb_villa, "field 'rbVilla'");
    view = finder.findRequiredView(source, R.id.ac_butler_edit_area, "field 'editArea'");
    target.editArea = finder.castView(view, R.id.ac_butler_edit_area, "field 'editArea'");
    // The next button and the three row views are not stored in fields. Only their listeners reach
    // the activity, and DebouncingOnClickListener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.ac_butler_type_btn_next, "method 'onNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_butler_type_view_flat, "method 'onFlatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFlatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_butler_type_view_compound, "method 'onCompoundClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCompoundClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_butler_type_view_villa, "method 'onVillaClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVillaClick();
      }
    });
  }

  /**
   * Only the view fields are cleared here; type, level and listLevel belong to the activity and
   * keep their values.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rbFlat = null;
    target.rbCompound = null;
    target.rbVilla = null;
    target.editArea = null;
  }
}
