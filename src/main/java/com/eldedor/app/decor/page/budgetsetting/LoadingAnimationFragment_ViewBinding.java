/*
 * Assigns the loading fragment's image field from its layout and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.eldedor.app.decor.page.budgetsetting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class LoadingAnimationFragment_ViewBinding implements Unbinder {
  private LoadingAnimationFragment target;

  @UiThread
  public LoadingAnimationFragment_ViewBinding(LoadingAnimationFragment target, View source) {
    this.target = target;

    // Throws if the layout has no img_loading view or that view is not an ImageView.
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingAnimationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLoading = null;
  }
}
