/*
 * Binds WareAttributesSlice's divider and see-attributes views to its fields, and routes clicks on
 * the latter through a debouncing listener to onViewClicked. unbind clears those fields and the
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;

public class WareAttributesSlice_ViewBinding implements Unbinder {
  private WareAttributesSlice target;

  private View tvSeeAttrsView;

  @UiThread
  public WareAttributesSlice_ViewBinding(WareAttributesSlice target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the view is absent from source.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_see_attrs, "field 'mTvSeeAttrs' and method 'onViewClicked'");
    target.mTvSeeAttrs = view;
    tvSeeAttrsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WareAttributesSlice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivider = null;
    target.mTvSeeAttrs = null;

    tvSeeAttrsView.setOnClickListener(null);
    tvSeeAttrsView = null;
  }
}
