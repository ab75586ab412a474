/*
 * Connects the fragment's fields and click handlers to the inflated view. The constructor looks up
 * the image and the two tap targets, which are required to exist. Each tap target gets a
 * debouncing listener that forwards to clickSkip or clickBind. unbind clears the image field and
 * both listeners.
 */
package com.eldedor.app.decor.page.bindwechat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class BindWechatFragment_ViewBinding implements Unbinder {
  private BindWechatFragment target;

  /**
   * Kept so unbind can detach the listener from the skip view, and the next field does the same
   * for the bind view.
   */
  private View view2131363366;

  private View view2131363095;

  @UiThread
  public BindWechatFragment_ViewBinding(final BindWechatFragment target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'clickSkip'");
    view2131363366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'clickBind'");
    view2131363095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWechatFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    view2131363366.setOnClickListener(null);
    view2131363366 = null;
    view2131363095.setOnClickListener(null);
    view2131363095 = null;
  }
}
