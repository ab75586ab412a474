/*
 * Connects the views of FreeRushTicketActivity's layout to its fields and click handlers. bind
 * looks up each required view by id, casts it to the field's type and assigns it. It also wires
 * the back and apply views to onClick and onApply through debouncing listeners. unbind clears
 * every field set here.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FreeRushTicketActivity$$ViewBinder<T extends com.norvonia.togo.FreeRushTicketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description text if the id is absent from source, so
   * each of these ids must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_bar_title, "field 'common_bar_title'");
    target.common_bar_title = finder.castView(view, R.id.common_bar_title, "field 'common_bar_title'");
    view = finder.findRequiredView(source, R.id.common_bar_back, "field 'freeReservationBack' and method 'onClick'");
    target.freeReservationBack = finder.castView(view, R.id.common_bar_back, "field 'freeReservationBack'");
    // The clicked view is ignored and onClick runs, which finishes the activity; the debouncing
    // base suppresses rapid repeat clicks so the handler does not run twice for one quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ac_ree_reservation_edit_name, "field 'acReeReservationEditName'");
    target.acReeReservationEditName = finder.castView(view, R.id.ac_ree_reservation_edit_name, "field 'acReeReservationEditName'");
    view = finder.findRequiredView(source, R.id.ac_free_reservation_edit_phone, "field 'acFreeReservationEditPhone'");
    target.acFreeReservationEditPhone = finder.castView(view, R.id.ac_free_reservation_edit_phone, "field 'acFreeReservationEditPhone'");
    view = finder.findRequiredView(source, R.id.ac_free_reservation_edit_city, "field 'acFreeReservationEditCity'");
    target.acFreeReservationEditCity = finder.castView(view, R.id.ac_free_reservation_edit_city, "field 'acFreeReservationEditCity'");
    view = finder.findRequiredView(source, R.id.free_reservation_btn_apply, "field 'free_reservation_btn_apply' and method 'onApply'");
    target.free_reservation_btn_apply = finder.castView(view, R.id.free_reservation_btn_apply, "field 'free_reservation_btn_apply'");
    // Apply taps go to onApply, which validates the phone and posts the form; debouncing helps
    // keep a fast double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onApply(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ac_free_rush_ticket_check_company, "field 'checkCompany'");
    target.checkCompany = finder.castView(view, R.id.ac_free_rush_ticket_check_company, "field 'checkCompany'");
    view = finder.findRequiredView(source, R.id.ac_free_rush_ticket_check_jiaju, "field 'checkJiaju'");
    target.checkJiaju = finder.castView(view, R.id.ac_free_rush_ticket_check_jiaju, "field 'checkJiaju'");
  }

  /**
   * Listeners set in bind stay attached to the views; only the activity's references to them are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.common_bar_title = null;
    target.freeReservationBack = null;
    target.acReeReservationEditName = null;
    target.acFreeReservationEditPhone = null;
    target.acFreeReservationEditCity = null;
    target.free_reservation_btn_apply = null;
    target.checkCompany = null;
    target.checkJiaju = null;
  }
}
