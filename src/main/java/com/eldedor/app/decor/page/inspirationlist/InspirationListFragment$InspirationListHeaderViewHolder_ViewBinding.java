/*
 * Connects a header view holder to its inflated layout. The constructor looks up four required
 * views by id, stores them on the target, and attaches debounced click listeners to the two sort
 * layouts, which call the target's sort handlers. unbind undoes all of this once: it clears the
 * target's view fields and detaches both listeners.
 */
package com.eldedor.app.decor.page.inspirationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class InspirationListFragment$InspirationListHeaderViewHolder_ViewBinding implements Unbinder {
  private InspirationListFragment.InspirationListHeaderViewHolder target;

  /**
   * Kept so that unbind can remove the click listener it attached to this view.
   */
  private View layoutInspirationSortTimeView;

  private View layoutInspirationSortHotView;

  @UiThread
  public InspirationListFragment$InspirationListHeaderViewHolder_ViewBinding(final InspirationListFragment.InspirationListHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImgSortByTime = Utils.findRequiredViewAsType(source, R.id.img_inspiration_sort_time, "field 'mImgSortByTime'", ImageView.class);
    target.mTvSortByTime = Utils.findRequiredViewAsType(source, R.id.tv_inspiration_sort_time, "field 'mTvSortByTime'", TextView.class);
    target.mImgSortByHot = Utils.findRequiredViewAsType(source, R.id.img_inspiration_sort_hot, "field 'mImgSortByHot'", ImageView.class);
    target.mTvSortByHot = Utils.findRequiredViewAsType(source, R.id.tv_inspiration_sort_hot, "field 'mTvSortByHot'", TextView.class);
    // The description string is used only in the error raised when the id is missing from the
    // source view.
    view = Utils.findRequiredView(source, R.id.layout_inspiration_sort_time, "method 'onClickSortByTime'");
    layoutInspirationSortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortByTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_inspiration_sort_hot, "method 'onClickSortByHot'");
    layoutInspirationSortHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortByHot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspirationListFragment.InspirationListHeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSortByTime = null;
    target.mTvSortByTime = null;
    target.mImgSortByHot = null;
    target.mTvSortByHot = null;

    layoutInspirationSortTimeView.setOnClickListener(null);
    layoutInspirationSortTimeView = null;
    layoutInspirationSortHotView.setOnClickListener(null);
    layoutInspirationSortHotView = null;
  }
}
