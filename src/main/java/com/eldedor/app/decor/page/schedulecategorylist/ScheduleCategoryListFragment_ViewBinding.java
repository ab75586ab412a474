/*
 * Looks up each of the fragment's required views by id, casts it and stores it in the matching
 * field. It also wires the back and memo icons to onImgBackClicked and onImgMemoClicked through
 * debouncing click listeners. unbind reverses this by nulling every stored view and detaching both
 * listeners, and a second call throws.
 */
package com.eldedor.app.decor.page.schedulecategorylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class ScheduleCategoryListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private ScheduleCategoryListFragment target;

  private View mImgBackView;

  private View mImgMemoView;

  @UiThread
  public ScheduleCategoryListFragment_ViewBinding(final ScheduleCategoryListFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the layout lacks the id or the view has the wrong type, so
    // a layout change surfaces at bind time.
    target.mRecycleSchedule = Utils.findRequiredViewAsType(source, R.id.recycle_schedule, "field 'mRecycleSchedule'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onImgBackClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // The raw view is kept so unbind can detach its click listener after the fragment's field is
    // cleared.
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_memo, "field 'mImgMemo' and method 'onImgMemoClicked'");
    target.mImgMemo = Utils.castView(view, R.id.img_memo, "field 'mImgMemo'", ImageView.class);
    mImgMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgMemoClicked();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'mTvNavTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field is cleared first, so any later unbind hits the
    // IllegalStateException below.
    ScheduleCategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleSchedule = null;
    target.mImgBack = null;
    target.mImgMemo = null;
    target.mLayoutToolbar = null;
    target.mTvNavTitle = null;

    // Detaching the listeners drops their references to the fragment, which each listener's
    // doClick calls.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mImgMemoView.setOnClickListener(null);
    mImgMemoView = null;
  }
}
