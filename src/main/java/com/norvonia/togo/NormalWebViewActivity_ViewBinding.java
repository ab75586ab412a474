/*
 * Butter Knife binding that assigns the toolbar and web view fields of a NormalWebViewActivity
 * from a source view, and clears both on unbind.
 */
package com.norvonia.togo;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;

public class NormalWebViewActivity_ViewBinding implements Unbinder {
  private NormalWebViewActivity target;

  public NormalWebViewActivity_ViewBinding(final NormalWebViewActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
    // The web view field is bound to the bank_pay_wv id, so the activity's layout must hold a
    // WebView under that id or binding throws.
    view = Utils.findRequiredView(source, R.id.bank_pay_wv, "field 'wvBankPay'");
    target.wvBankPay = Utils.castView(view, R.id.bank_pay_wv, "field 'wvBankPay'", WebView.class);
  }

  @Override public void unbind() {
    NormalWebViewActivity target = this.target;
    this.target = null;
    target.toolbar = null;
    target.wvBankPay = null;
  }
}
