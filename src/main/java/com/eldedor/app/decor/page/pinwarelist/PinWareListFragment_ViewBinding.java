/*
 * Assigns PinWareListFragment's recycler and back-arrow fields from the inflated root view and
 * routes clicks on the arrow to clickBack. Construction fails if either view is missing or has the
 * wrong type. unbind clears both fields and removes the click listener, and throws if it is called
 * a second time.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class PinWareListFragment_ViewBinding implements Unbinder {
  private PinWareListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View ivBackView;

  @UiThread
  public PinWareListFragment_ViewBinding(PinWareListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_pin_content_list, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'clickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinWareListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvBack = null;

    // Removing the listener stops the view from holding on to the unbound fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
