/*
 * Connects ImproveInfoView to its layout: it finds the four fields by id under source, casts them
 * to EditText or TextView, and gives the city row and the report button debounced click listeners
 * that call clickChooseCity and clickReport. unbind clears those fields and detaches the
 * listeners, and it may run only once.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class ImproveInfoView_ViewBinding implements Unbinder {
  private ImproveInfoView target;

  private View layoutChooseCityView;
  private View btnChannelReportView;

  @UiThread
  public ImproveInfoView_ViewBinding(ImproveInfoView target) {
    // Uses the target itself as the search root, which works because the inflated layout was added
    // as its child.
    this(target, target);
  }

  @UiThread
  public ImproveInfoView_ViewBinding(final ImproveInfoView target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredViewAsType throws, and the quoted text names the field in
    // the error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mChooseCity = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'mChooseCity'", TextView.class);
    target.mPersonsNum = Utils.findRequiredViewAsType(source, R.id.tv_persons_num, "field 'mPersonsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_city, "method 'clickChooseCity'");
    // The view is kept so unbind can remove its listener later.
    layoutChooseCityView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a double tap
    // fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_channel_report, "method 'clickReport'");
    btnChannelReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveInfoView target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mChooseCity = null;
    target.mPersonsNum = null;

    // Detaches the listeners so these views no longer refer to the target.
    layoutChooseCityView.setOnClickListener(null);
    layoutChooseCityView = null;
    btnChannelReportView.setOnClickListener(null);
    btnChannelReportView = null;
  }
}
