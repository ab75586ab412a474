/*
 * Binds HomePageFragment's view fields and click handlers to views found by id in a source layout,
 * using ButterKnife's Unbinder and helper utilities. The constructor looks up each required view,
 * assigns it into the fragment and attaches debouncing click listeners that call back into the
 * fragment. It keeps its own references to the two clickable views. unbind reverses this once,
 * nulling the fragment fields and detaching those listeners.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldedor.app.decor.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View cityNameView;

  private View notificationView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_home, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_home, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The city name view is both a field and a click target, so it is found once, then cast, and
    // the untyped reference is kept for listener removal.
    View view = Utils.findRequiredView(source, R.id.city_name, "field 'mCurrentBranchTextView' and method 'onClickBranchName'");
    target.mCurrentBranchTextView = Utils.castView(view, R.id.city_name, "field 'mCurrentBranchTextView'", TextView.class);
    cityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBranchName();
      }
    });
    target.mNotificationBadge = Utils.findRequiredViewAsType(source, R.id.img_home_notification_badge, "field 'mNotificationBadge'", ImageView.class);
    // The notification icon has no fragment field, so this stored reference is the only handle for
    // clearing its listener.
    view = Utils.findRequiredView(source, R.id.f_home_img_notification, "method 'onClickNotification'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mCurrentBranchTextView = null;
    target.mNotificationBadge = null;

    // Clearing listeners stops these views from holding the anonymous classes that capture the
    // fragment.
    cityNameView.setOnClickListener(null);
    cityNameView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
