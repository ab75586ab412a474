/*
 * Binds the grid, title and guide views of GradingOptionHeaderViewHolder by id, and wires the
 * guide view's click to guideClick. It keeps its own reference to the guide view so that unbind
 * can remove that click listener after the holder's fields are cleared.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class GradingOptionHeaderViewHolder_ViewBinding implements Unbinder {
  private GradingOptionHeaderViewHolder target;

  private View mTvGuideView;

  @UiThread
  public GradingOptionHeaderViewHolder_ViewBinding(GradingOptionHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerGradingOption = Utils.findRequiredViewAsType(source, R.id.recycle_grading_option, "field 'mRecyclerGradingOption'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'mTvGuide' and method 'guideClick'");
    target.mTvGuide = Utils.castView(view, R.id.tv_guide, "field 'mTvGuide'", TextView.class);
    mTvGuideView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, and doClick then
    // calls guideClick on the holder captured here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradingOptionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mRecyclerGradingOption = null;
    target.mTvTitle = null;
    target.mTvGuide = null;

    // The removed listener had captured the holder, so detaching it stops the guide view from
    // keeping a reference to the holder.
    mTvGuideView.setOnClickListener(null);
    mTvGuideView = null;
  }
}
