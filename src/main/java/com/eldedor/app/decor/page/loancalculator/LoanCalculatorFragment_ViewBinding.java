/*
 * Binds the loan calculator fragment's views and listeners and later releases them. The
 * constructor looks up each required view in the inflated layout and assigns it to the fragment's
 * fields. It forwards text changes on the amount field and clicks on the period and loan views to
 * the fragment's handlers. References to those three views are kept so that unbind can detach the
 * listeners and null every field. The target is cleared on unbind, which makes a second call fail.
 */
package com.eldedor.app.decor.page.loancalculator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class LoanCalculatorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is the sign that the bindings are gone.
   */
  private LoanCalculatorFragment target;
  /**
   * The views that get listeners are kept here, along with the watcher, so unbind can remove
   * exactly what was added.
   */
  private View etAmountView;
  private TextWatcher etAmountTextWatcher;
  private View tvPeriodView;
  private View tvGoLoanView;

  @UiThread
  public LoanCalculatorFragment_ViewBinding(final LoanCalculatorFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    View view;
    // A required lookup fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_amount, "field 'mEtAmount' and method 'onTextChanged'");
    target.mEtAmount = Utils.castView(view, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    etAmountView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    etAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_period, "field 'mTvPeriod' and method 'onViewClicked'");
    target.mTvPeriod = Utils.castView(view, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    tvPeriodView = view;
    // The debouncing listener drops rapid repeat clicks, so the popup is not opened twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_loan, "field 'mTvGoLoan' and method 'onGoLoanClicked'");
    target.mTvGoLoan = Utils.castView(view, R.id.tv_go_loan, "field 'mTvGoLoan'", TextView.class);
    tvGoLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoLoanClicked();
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", ConstraintLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanCalculatorFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it holds no views after unbinding.
    target.mToolBar = null;
    target.mEtAmount = null;
    target.mTvPeriod = null;
    target.mTvGoLoan = null;
    target.mLayoutBottom = null;
    target.mTvResult = null;

    ((TextView) etAmountView).removeTextChangedListener(etAmountTextWatcher);
    etAmountTextWatcher = null;
    etAmountView = null;
    tvPeriodView.setOnClickListener(null);
    tvPeriodView = null;
    tvGoLoanView.setOnClickListener(null);
    tvGoLoanView = null;
  }
}
