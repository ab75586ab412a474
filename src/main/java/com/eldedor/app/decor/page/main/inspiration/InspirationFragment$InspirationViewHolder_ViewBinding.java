/*
 * Connects an InspirationViewHolder's fields to the views inside one inflated stage layout. The
 * "more" text view also gets a debounced click handler that forwards to onClickMoreInspiration.
 * unbind reverses the binding: it nulls the holder's fields, detaches that listener and drops the
 * references kept here.
 */
package com.eldedor.app.decor.page.main.inspiration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class InspirationFragment$InspirationViewHolder_ViewBinding implements Unbinder
{
  private InspirationFragment.InspirationViewHolder target;

  private View moreInspirationView;

  @UiThread
  public InspirationFragment$InspirationViewHolder_ViewBinding(
      final InspirationFragment.InspirationViewHolder target, View source)
  {
    this.target = target;

    View view;
    target.mTvStageHeader = Utils
        .findRequiredViewAsType(source, R.id.tv_inspiration_stage_header, "field 'mTvStageHeader'", TextView.class);
    target.mRecyclerStage = Utils
        .findRequiredViewAsType(source, R.id.recycler_inspiration_stage, "field 'mRecyclerStage'", RecyclerView.class);
    // A single lookup serves both the mTvMoreInspiration field and the click binding, so the view
    // is kept to detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_more_inspiration, "field 'mTvMoreInspiration' and method 'onClickMoreInspiration'");
    target.mTvMoreInspiration = Utils.castView(view, R.id.tv_more_inspiration, "field 'mTvMoreInspiration'", TextView.class);
    moreInspirationView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClickMoreInspiration();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    InspirationFragment.InspirationViewHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStageHeader = null;
    target.mRecyclerStage = null;
    target.mTvMoreInspiration = null;

    // Removing the listener stops the view from keeping the holder reachable through the anonymous
    // click handler.
    moreInspirationView.setOnClickListener(null);
    moreInspirationView = null;
  }
}
