/*
 * Binds a PinWareTitleViewHolder to its title view. One lookup both fills the text field and
 * becomes the click source that calls sectionClick. The view is also kept here so that unbind can
 * remove the listener after nulling the holder field, because the holder itself keeps no reference
 * to the click wiring.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HomePageFragment$PinWareTitleViewHolder_ViewBinding implements Unbinder {
  private HomePageFragment.PinWareTitleViewHolder target;

  private View tvSelectionView;

  @UiThread
  public HomePageFragment$PinWareTitleViewHolder_ViewBinding(
      final HomePageFragment.PinWareTitleViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_selection, "field 'mTvSelection' and method 'sectionClick'");
    target.mTvSelection = Utils.castView(view, R.id.tv_selection, "field 'mTvSelection'", TextView.class);
    tvSelectionView = view;
    // DebouncingOnClickListener ignores a second tap that lands before the first has finished
    // dispatching, so a quick double tap calls sectionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sectionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment.PinWareTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelection = null;

    // Detaching the listener releases the anonymous listener, which holds a reference to the
    // holder.
    tvSelectionView.setOnClickListener(null);
    tvSelectionView = null;
  }
}
