/*
 * Binds the fragment's annotated fields to views in the inflated layout and routes taps on the
 * three filter headers to their show methods. The constructor fills every field from the source
 * view and keeps the three clickable headers so their listeners can be removed later. unbind
 * clears the target's fields and those listeners, and it may run only once.
 */
package com.eldedor.app.decor.page.buildstore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class BuildStoreFragment_ViewBinding implements Unbinder {
  private BuildStoreFragment target;

  /**
   * Held only so unbind can remove the click listeners it installed on these views.
   */
  private View categoryView;
  private View rankView;
  private View screenView;

  /**
   * Each lookup is a required one, so a layout missing any of these ids fails here instead of
   * leaving a null field.
   */
  @UiThread
  public BuildStoreFragment_ViewBinding(final BuildStoreFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from com.norvonia.togo.R, matching the fragment's annotation; all other
    // ids come from com.eldedor.app.decor.R.
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_category, "field 'mTvCategory' and method 'showCategoryPopupWindow'");
    target.mTvCategory = Utils.castView(view, com.eldedor.app.decor.R.id.tv_category, "field 'mTvCategory'", TextView.class);
    categoryView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one tap cannot open the
    // same popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCategoryPopupWindow();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_sort, "field 'mTvRank' and method 'showRankPopupWindow'");
    target.mTvRank = Utils.castView(view, com.eldedor.app.decor.R.id.tv_sort, "field 'mTvRank'", TextView.class);
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRankPopupWindow();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_screen, "field 'mTvScreen' and method 'showScreenPopupWindow'");
    target.mTvScreen = Utils.castView(view, com.eldedor.app.decor.R.id.tv_screen, "field 'mTvScreen'", TextView.class);
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showScreenPopupWindow();
      }
    });
    // Bound as a plain View with no cast, since the fragment only toggles its visibility.
    target.mMaskView = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.mask, "field 'mMaskView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.layout_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerBuildStore = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycle_decor_company, "field 'mRecyclerBuildStore'", RecyclerView.class);
  }

  /**
   * Subclasses overriding this must call super so these fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuildStoreFragment target = this.target;
    // The target reference is the only marker of a live binding, so a second unbind throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mTvCategory = null;
    target.mTvRank = null;
    target.mTvScreen = null;
    target.mMaskView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerBuildStore = null;

    // Each listener is removed before its view reference is dropped, so the detached views no
    // longer point back into the fragment.
    categoryView.setOnClickListener(null);
    categoryView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
