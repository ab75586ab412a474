/*
 * Connects the fragment's annotated fields and handlers to views in its inflated layout. Each id
 * is looked up in source, cast and assigned. A watcher that forwards afterTextChanged is attached
 * to each of the two edit fields, and a debouncing listener forwarding the click is attached to
 * each of the four clickable views. The views and listeners are kept so unbind can detach them and
 * null the fragment's fields. Unbind may run only once per binding.
 */
package com.eldedor.app.decor.page.bindmobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class BindMobileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the "already unbound" marker.
   */
  private BindMobileFragment target;

  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View tvTimerView;
  private View tvSureView;
  private View imgPhoneClearView;
  private View tvCancelView;
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;

  @UiThread
  public BindMobileFragment_ViewBinding(final BindMobileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'mobileTextChange'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    etPhoneView = view;
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback declared on
    // the fragment method.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.mobileTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'mTvTimer' and method 'clickCountDown'");
    target.mTvTimer = Utils.castView(view, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
    tvTimerView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'clickSure'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'mImgPhoneClear' and method 'onPhoneClearClick'");
    target.mImgPhoneClear = Utils.castView(view, R.id.img_phone_clear, "field 'mImgPhoneClear'", ImageView.class);
    imgPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClearClick();
      }
    });
    // Cancel and the code field have handlers but no fragment fields, so only the view is kept for
    // later detaching.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "method 'codeTextChange'");
    etCodeView = view;
    // Kept in a field so unbind can remove this exact watcher instance.
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.codeTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the field can be cleared before the fragment's view fields are nulled.
    BindMobileFragment target = this.target;
    // A second unbind throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it holding destroyed views; the timer's onTick
    // checks mTvTimer for null for this reason.
    target.mEtPhone = null;
    target.mTvTimer = null;
    target.mTvSure = null;
    target.mImgPhoneClear = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    // Detaching listeners stops the views from keeping the fragment reachable through them.
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    imgPhoneClearView.setOnClickListener(null);
    imgPhoneClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
  }
}
