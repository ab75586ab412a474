/*
 * Connects the holder's view fields to views found by id in the inflated layout, and sends taps on
 * the FAQ image to onViewClicked; unbind clears those references and removes the click listener.
 */
package com.eldedor.app.decor.page.schedulecategorylist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class ScheduleListTopViewHolder_ViewBinding implements Unbinder {
  private ScheduleListTopViewHolder target;

  private View mFaqView;

  @UiThread
  public ScheduleListTopViewHolder_ViewBinding(ScheduleListTopViewHolder target, View source) {
    this.target = target;

    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    View view;
    // The FAQ view is kept in a field so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.img_faq, "field 'mImgFaq' and method 'onViewClicked'");
    target.mImgFaq = Utils.castView(view, R.id.img_faq, "field 'mImgFaq'", ImageView.class);
    mFaqView = view;
    // The debouncing listener ignores clicks that follow one another too closely, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListTopViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mImgFaq = null;
    target.mProgressBar = null;
    target.mTvPercent = null;

    // Removing the listener drops the reference the anonymous listener holds to the holder.
    mFaqView.setOnClickListener(null);
    mFaqView = null;
  }
}
