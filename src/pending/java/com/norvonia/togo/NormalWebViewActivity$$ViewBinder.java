package com.norvonia.togo;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;

public class NormalWebViewActivity$$ViewBinder<T extends NormalWebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; a missing id throws during bind, so neither field is null afterwards.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (TogoToolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.bank_pay_wv, "field 'wvBankPay'");
    target.wvBankPay = (WebView) finder.castView(view, R.id.bank_pay_wv, "field 'wvBankPay'");
  }

  /**
   * Clears both view references.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.wvBankPay = null;
  }
}
