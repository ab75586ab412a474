/*
 * Connects InspirationAllTagPopupWindow to its inflated content: the constructor looks up both
 * RecyclerViews and the confirm view in source and sends confirm clicks to onClickConfirmTag, and
 * unbind drops those references so the pairing can be used only once.
 */
package com.eldedor.app.decor.page.inspirationlist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class InspirationAllTagPopupWindow_ViewBinding implements Unbinder {
  private InspirationAllTagPopupWindow target;

  private View tvConfirmSelectTagView;

  @UiThread
  public InspirationAllTagPopupWindow_ViewBinding(final InspirationAllTagPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the member in that error.
    target.mRecyclerAllTag = Utils.findRequiredViewAsType(source, R.id.recycler_inspiration_all_tag, "field 'mRecyclerAllTag'", RecyclerView.class);
    target.mRecyclerSelectingTag = Utils.findRequiredViewAsType(source, R.id.recycler_selecting_all_tag, "field 'mRecyclerSelectingTag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_select_tag, "method 'onClickConfirmTag'");
    tvConfirmSelectTagView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmTag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspirationAllTagPopupWindow target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerAllTag = null;
    target.mRecyclerSelectingTag = null;

    // Clearing the listener stops the confirm view from keeping a reference back to the popup.
    tvConfirmSelectTagView.setOnClickListener(null);
    tvConfirmSelectTagView = null;
  }
}
