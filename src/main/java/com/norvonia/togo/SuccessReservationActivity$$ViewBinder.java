/*
 * Wires the reservation screen's views to SuccessReservationActivity's fields and clears them
 * again. bind looks up each required view by id in source and casts it where the field has a
 * narrower type than View. It also attaches debounced click listeners that call onSubmit for the
 * apply button and onClick for the close icon. unbind nulls the same twelve fields, so bind must
 * run before any of them is used.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SuccessReservationActivity$$ViewBinder<T extends com.norvonia.togo.SuccessReservationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding at that point and leaves every
    // later field unset.
    view = finder.findRequiredView(source, R.id.text1, "field 'tvText1'");
    target.tvText1 = finder.castView(view, R.id.text1, "field 'tvText1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'tvtext2'");
    target.tvtext2 = finder.castView(view, R.id.text2, "field 'tvtext2'");
    view = finder.findRequiredView(source, R.id.ac_ree_reservation_edit_name, "field 'ac_ree_reservation_edit_name'");
    target.ac_ree_reservation_edit_name = finder.castView(view, R.id.ac_ree_reservation_edit_name, "field 'ac_ree_reservation_edit_name'");
    view = finder.findRequiredView(source, R.id.ac_free_reservation_edit_city, "field 'acFreeReservationEditCity'");
    target.acFreeReservationEditCity = finder.castView(view, R.id.ac_free_reservation_edit_city, "field 'acFreeReservationEditCity'");
    view = finder.findRequiredView(source, R.id.ac_free_reservation_edit_area, "field 'ac_free_reservation_edit_area'");
    target.ac_free_reservation_edit_area = finder.castView(view, R.id.ac_free_reservation_edit_area, "field 'ac_free_reservation_edit_area'");
    view = finder.findRequiredView(source, R.id.ac_free_reservation_edit_phone, "field 'ac_free_reservation_edit_phone'");
    target.ac_free_reservation_edit_phone = finder.castView(view, R.id.ac_free_reservation_edit_phone, "field 'ac_free_reservation_edit_phone'");
    // One lookup serves both the field and the onSubmit listener, so the button stored in
    // free_reservation_apply is the same view that triggers submission.
    view = finder.findRequiredView(source, R.id.free_reservation_apply, "field 'free_reservation_apply' and method 'onSubmit'");
    // The view is stored without castView because the field is declared as a plain View.
    target.free_reservation_apply = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.vMasker, "field 'vMasker'");
    target.vMasker = view;
    // The close icon is cast to the field's ImageView type and also gets the onClick listener,
    // which finishes the activity.
    view = finder.findRequiredView(source, R.id.success_reservation_off, "field 'successReservation' and method 'onClick'");
    target.successReservation = finder.castView(view, R.id.success_reservation_off, "field 'successReservation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.success_reservation_pager, "field 'successReservationPager'");
    target.successReservationPager = view;
    view = finder.findRequiredView(source, R.id.success_reservation_havenapply_pager, "field 'success_reservation_havenapply_pager'");
    target.success_reservation_havenapply_pager = view;
    view = finder.findRequiredView(source, R.id.ac_success_reservation_image, "field 'ac_success_reservation_image'");
    target.ac_success_reservation_image = finder.castView(view, R.id.ac_success_reservation_image, "field 'ac_success_reservation_image'");
  }

  /**
   * Every field set in bind is nulled here, but the click listeners attached in bind are not
   * removed from their views.
   */
  @Override
  public void unbind(T target) {
    target.tvText1 = null;
    target.tvtext2 = null;
    target.ac_ree_reservation_edit_name = null;
    target.acFreeReservationEditCity = null;
    target.ac_free_reservation_edit_area = null;
    target.ac_free_reservation_edit_phone = null;
    target.free_reservation_apply = null;
    target.vMasker = null;
    target.successReservation = null;
    target.successReservationPager = null;
    target.success_reservation_havenapply_pager = null;
    target.ac_success_reservation_image = null;
  }
}
