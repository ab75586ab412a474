/*
 * Connects the share icon in a TitleViewHeaderHolder's layout to its onShareClick method and
 * disconnects it on unbind. The icon is kept in a field here because no holder field stores it.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class TitleViewHeaderHolder_ViewBinding implements Unbinder {
  private TitleViewHeaderHolder target;

  /**
   * Kept only so unbind can detach the listener from the icon.
   */
  private View imgPinDetailTitleShareView;

  @UiThread
  public TitleViewHeaderHolder_ViewBinding(final TitleViewHeaderHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_pin_detail_title_share, "method 'onShareClick'");
    imgPinDetailTitleShareView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap calls onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener captures the holder, so removing it from the view releases that
    // reference.
    imgPinDetailTitleShareView.setOnClickListener(null);
    imgPinDetailTitleShareView = null;
  }
}
