/*
 * Connects the fragment's annotated fields to views in the inflated layout by id and attaches
 * debounced click handlers to the county text, the county row and the submit button. unbind clears
 * those fields and listeners, and it may run only once per binding.
 */
package com.eldedor.app.decor.page.addressedit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class AddressEditFragment_ViewBinding implements Unbinder {
  private AddressEditFragment target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131558881;

  private View view2131558884;

  private View view2131558882;

  @UiThread
  public AddressEditFragment_ViewBinding(final AddressEditFragment target, View source) {
    this.target = target;

    View view;
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_address, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The county text is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_county, "field 'mTvCounty' and method 'showSelectOption'");
    target.mTvCounty = Utils.castView(view, R.id.tv_county, "field 'mTvCounty'", TextView.class);
    view2131558884 = view;
    // The debouncing listener handles rapid repeat taps so the handler is not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectOption();
      }
    });
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickSubmitAddress'");
    view2131558881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmitAddress();
      }
    });
    // The county row opens the same picker as the county text.
    view = Utils.findRequiredView(source, R.id.layout_county, "method 'showSelectOption'");
    view2131558882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectOption();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditFragment target = this.target;
    // A second call fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvCounty = null;
    target.mEtDetailAddress = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    view2131558884.setOnClickListener(null);
    view2131558884 = null;
    view2131558881.setOnClickListener(null);
    view2131558881 = null;
    view2131558882.setOnClickListener(null);
    view2131558882 = null;
  }
}
