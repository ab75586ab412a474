/*
 * Connects a DeliveryInfoFragment to its inflated view tree. The constructor looks up four views
 * into the fragment's fields and routes clicks on the delivery row to onLayoutDeliveryClick, and
 * unbind undoes both. The fragment gets this object from ButterKnife.bind. Calling unbind a second
 * time throws.
 */
package com.eldedor.app.decor.page.expressinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class DeliveryInfoFragment_ViewBinding implements Unbinder {
  private DeliveryInfoFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View layoutDeliveryView;

  @UiThread
  public DeliveryInfoFragment_ViewBinding(final DeliveryInfoFragment target, View source) {
    this.target = target;

    // The toolbar id comes from com.norvonia.togo.R, while the other ids come from
    // com.eldedor.app.decor.R. A missing id or a wrong view type throws, and the message names the
    // field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    target.mTvExpressNumber = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_express_number, "field 'mTvExpressNumber'", TextView.class);
    target.mRecycleOrderExpress = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycle_order_express, "field 'mRecycleOrderExpress'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.layout_delivery, "method 'onLayoutDeliveryClick'");
    layoutDeliveryView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutDeliveryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryInfoFragment target = this.target;
    // A second call finds target already cleared by the first call, so it throws instead of
    // touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvExpressCompany = null;
    target.mTvExpressNumber = null;
    target.mRecycleOrderExpress = null;

    layoutDeliveryView.setOnClickListener(null);
    layoutDeliveryView = null;
  }
}
