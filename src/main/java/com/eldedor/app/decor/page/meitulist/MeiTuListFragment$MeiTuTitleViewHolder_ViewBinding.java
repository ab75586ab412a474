/*
 * Wires the popular-suit title holder to its layout: the constructor finds the required clickable
 * area and sends its clicks to the holder's title handler, and unbind removes that listener so the
 * view stops calling into the holder.
 */
package com.eldedor.app.decor.page.meitulist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class MeiTuListFragment$MeiTuTitleViewHolder_ViewBinding implements Unbinder {
  private MeiTuListFragment.MeiTuTitleViewHolder target;

  private View layoutGroupMoreListView;

  @UiThread
  public MeiTuListFragment$MeiTuTitleViewHolder_ViewBinding(
      final MeiTuListFragment.MeiTuTitleViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_group_more_list, "method 'onTitleLayoutClick'");
    layoutGroupMoreListView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so rapid
    // taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutGroupMoreListView.setOnClickListener(null);
    // The view is kept in a field only so unbind can detach its listener here.
    layoutGroupMoreListView = null;
  }
}
