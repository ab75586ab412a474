/*
 * Connects TokenGoodsFragment to its layout when ButterKnife.bind runs in onCreateView. The
 * constructor looks up five required views by id and type and assigns them to the fragment's
 * fields. It also attaches click listeners to the area row and the apply button. It keeps those
 * two views in view2131755531 and view2131755534 so unbind() can detach the listeners. unbind()
 * clears every field and listener, after which the binding cannot be used again.
 */
package com.eldedor.app.decor.page.tokengoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class TokenGoodsFragment_ViewBinding implements Unbinder {
  private TokenGoodsFragment target;

  private View view2131755531;

  private View view2131755534;

  @UiThread
  public TokenGoodsFragment_ViewBinding(final TokenGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or has the wrong type, so the layout must contain all
    // five views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.gift_toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_vipgift_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'onAreawClicked'");
    view2131755531 = view;
    // The debouncing listener drops a rapid second tap, so a double tap on apply does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreawClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipgift_apply, "method 'onViewClicked'");
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TokenGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind() finds null and throws instead
    // of clearing twice.
    this.target = null;

    target.mToolbar = null;
    target.mEtName = null;
    target.mEtPhoneNumber = null;
    target.mTvLocation = null;
    target.mEtAddress = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes that capture target.
    view2131755531.setOnClickListener(null);
    view2131755531 = null;
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
  }
}
