/*
 * Fills HistoryVipView's three header TextViews by id lookup and clears them on unbind. The
 * one-argument constructor searches the view itself. The two-argument one searches a given source,
 * which for HistoryVipView is its inflated header.
 */
package com.eldedor.app.decor.page.historyright.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HistoryVipView_ViewBinding implements Unbinder {
  private HistoryVipView target;

  @UiThread
  public HistoryVipView_ViewBinding(HistoryVipView target) {
    this(target, target);
  }

  @UiThread
  public HistoryVipView_ViewBinding(HistoryVipView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not a TextView, and the error message
    // names the field.
    target.historyRightInfoTitleTxt = Utils.findRequiredViewAsType(source, R.id.history_right_info_title_txt, "field 'historyRightInfoTitleTxt'", TextView.class);
    target.historyRightInfoTimeTxt = Utils.findRequiredViewAsType(source, R.id.history_right_info_time_txt, "field 'historyRightInfoTimeTxt'", TextView.class);
    target.historyRightInfoAddressTxt = Utils.findRequiredViewAsType(source, R.id.history_right_info_address_txt, "field 'historyRightInfoAddressTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVipView target = this.target;
    // Unbind works once; target is nulled, so a repeat call throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRightInfoTitleTxt = null;
    target.historyRightInfoTimeTxt = null;
    target.historyRightInfoAddressTxt = null;
  }
}
