/*
 * Binds five view fields of FreeReservationActivity from their ids. It also wires the city text
 * and the apply button to onSelectCity and onApplyClick through ButterKnife's debouncing click
 * listeners, which drop repeat taps that come in quick succession. findRequiredView fails, naming
 * the quoted field, when a view is missing from the layout. unbind clears the same five fields, so
 * the target stops referring to the views.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FreeReservationActivity$$ViewBinder<T extends FreeReservationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_ree_reservation_edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.ac_ree_reservation_edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.ac_free_reservation_edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.ac_free_reservation_edit_phone, "field 'editPhone'");
    // The city view serves as both a field and a click target, so a single lookup feeds both the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.ac_free_reservation_edit_city, "field 'tvCity' and method 'onSelectCity'");
    target.tvCity = finder.castView(view, R.id.ac_free_reservation_edit_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.free_reservation_btn_apply, "field 'btnApply' and method 'onApplyClick'");
    target.btnApply = finder.castView(view, R.id.free_reservation_btn_apply, "field 'btnApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editName = null;
    target.editPhone = null;
    target.tvCity = null;
    target.btnApply = null;
  }
}
