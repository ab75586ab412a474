/*
 * Binds the eight text views of an order-query row into an OrderQueryAdapter.ViewHolder and
 * releases them again. bind looks up each view by its layout id in the given source through the
 * ButterKnife finder, casts it to the field's type and stores it in the holder. unbind clears the
 * same eight fields, so the holder no longer holds the row's views.
 */
package com.norvonia.togo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvonia.togo.R;

public class OrderQueryAdapter$ViewHolder$$ViewBinder<T extends OrderQueryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, and the quoted field name is
   * what its error message reports. Each lookup is independent of the others, so their order has
   * no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item_order_query_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.list_item_order_query_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.list_item_order_query_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.list_item_order_query_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.list_item_order_query_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.list_item_order_query_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.list_item_order_query_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.list_item_order_query_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.list_item_order_query_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.list_item_order_query_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.list_item_order_query_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.list_item_order_query_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.list_item_order_query_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.list_item_order_query_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.list_item_order_query_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.list_item_order_query_info, "field 'tvInfo'");
  }

  /**
   * Sets every bound field to null; after this the holder's text views cannot be used until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDes = null;
    target.tvStatus = null;
    target.tvMobile = null;
    target.tvTime = null;
    target.tvDeposit = null;
    target.tvDiscount = null;
    target.tvInfo = null;
  }
}
