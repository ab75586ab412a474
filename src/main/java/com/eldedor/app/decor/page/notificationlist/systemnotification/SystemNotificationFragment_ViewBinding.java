/*
 * Connects SystemNotificationFragment to its layout: the constructor finds the notification
 * RecyclerView and the toolbar, checks each type and stores both on the fragment. unbind nulls
 * them and throws if it is called a second time. The toolbar id comes from another package's R
 * class, not this app's.
 */
package com.eldedor.app.decor.page.notificationlist.systemnotification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class SystemNotificationFragment_ViewBinding implements Unbinder {
  private SystemNotificationFragment target;

  @UiThread
  public SystemNotificationFragment_ViewBinding(SystemNotificationFragment target, View source) {
    this.target = target;

    target.mRecyclerNotifications = Utils.findRequiredViewAsType(source, R.id.recycler_notifications, "field 'mRecyclerNotifications'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.norvonia.togo.R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationFragment target = this.target;
    // A null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerNotifications = null;
    target.mToolbar = null;
  }
}
