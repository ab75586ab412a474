/*
 * Binds AttributeDialog's view fields and click handlers to views found under a root view, and
 * clears them again. The constructor looks up each required view by id and assigns it to the
 * dialog's package-private fields. It also connects tv_buy and img_close to onBuyClick and
 * onCloseClick through debouncing listeners. unbind works only once: it nulls target first, so a
 * second call throws IllegalStateException, which is why AttributeDialog.dismiss drops its
 * Unbinder after use.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class AttributeDialog_ViewBinding implements Unbinder {
  private AttributeDialog target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvBuyView;

  private View imgCloseView;

  @UiThread
  public AttributeDialog_ViewBinding(AttributeDialog target) {
    // Uses the dialog window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttributeDialog_ViewBinding(final AttributeDialog target, View source) {
    this.target = target;

    View view;
    target.mImgWare = Utils.findRequiredViewAsType(source, R.id.img_ware, "field 'mImgWare'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // tv_buy is both a field and a click target, so it is looked up once, then cast and wired.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onBuyClick'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.mTvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'mTvAttribute'", TextView.class);
    target.mRecyclerAttribute = Utils.findRequiredViewAsType(source, R.id.recycler_attribute, "field 'mRecyclerAttribute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgWare = null;
    target.mTvPrice = null;
    target.mTvBuy = null;
    target.mTvAttribute = null;
    target.mRecyclerAttribute = null;

    // Removing the listeners stops clicks on views that are still alive from reaching the released
    // dialog.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
