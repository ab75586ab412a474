/*
 * Connects HistoryRightFragment's two view fields to views found by id in the inflated layout and
 * clears them on unbind. findRequiredViewAsType fails when an id is absent or its view has another
 * type.
 */
package com.eldedor.app.decor.page.historyright;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class HistoryRightFragment_ViewBinding implements Unbinder {
  private HistoryRightFragment target;

  @UiThread
  public HistoryRightFragment_ViewBinding(HistoryRightFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.history_rights_toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history_rights, "field 'mLayoutHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRightFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayoutHistory = null;
  }
}
