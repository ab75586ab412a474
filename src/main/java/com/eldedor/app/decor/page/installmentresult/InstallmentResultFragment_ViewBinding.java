/*
 * Connects the fragment's view fields and click handlers to the inflated layout and later undoes
 * the connection. The constructor looks up each required view by id in source, casts it and stores
 * it in the fragment. For the resend-code, confirm and agreement views, it also keeps the view
 * here and sets a click listener that calls the matching fragment method. unbind() clears the
 * fragment's fields and removes those listeners; it may run only once per binding.
 */
package com.eldedor.app.decor.page.installmentresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class InstallmentResultFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, which marks the bindings as cleared.
   */
  private InstallmentResultFragment target;

  /**
   * Click-bound views are kept only so unbind() can remove their listeners.
   */
  private View tvResendCodeView;

  private View tvConfirmInstallmentView;

  private View tvAgreementView;

  @UiThread
  public InstallmentResultFragment_ViewBinding(final InstallmentResultFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails at once with an exception naming the field.
    target.mTvRestPayment = Utils.findRequiredViewAsType(source, R.id.tv_rest_payment, "field 'mTvRestPayment'", TextView.class);
    target.mRecyclerInstallmentStages = Utils.findRequiredViewAsType(source, R.id.recycler_installment_stages, "field 'mRecyclerInstallmentStages'", RecyclerView.class);
    target.mTvRepayPerMonth = Utils.findRequiredViewAsType(source, R.id.tv_repay_per_month, "field 'mTvRepayPerMonth'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEditVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);
    // Found once as a plain View so the same instance serves both the field, after the cast, and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'mTvResendCode' and method 'onTvResendCodeClicked'");
    target.mTvResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'mTvResendCode'", TextView.class);
    tvResendCodeView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvResendCodeClicked();
      }
    });
    target.mCheckBoxAgreement = Utils.findRequiredViewAsType(source, R.id.check_box_agreement, "field 'mCheckBoxAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_installment, "field 'mTvConfirmInstallment' and method 'onTvConfirmInstallmentClicked'");
    target.mTvConfirmInstallment = Utils.castView(view, R.id.tv_confirm_installment, "field 'mTvConfirmInstallment'", TextView.class);
    tvConfirmInstallmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvConfirmInstallmentClicked();
      }
    });
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // Stored as a plain View because the fragment only changes its visibility.
    target.mViewAgreement = Utils.findRequiredView(source, R.id.view_agreement, "field 'mViewAgreement'");
    // This view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClickAgreement'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallmentResultFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRestPayment = null;
    target.mRecyclerInstallmentStages = null;
    target.mTvRepayPerMonth = null;
    target.mTvPhone = null;
    target.mEditVerificationCode = null;
    target.mTvResendCode = null;
    target.mCheckBoxAgreement = null;
    target.mTvConfirmInstallment = null;
    target.mTogoToolbar = null;
    target.mScrollView = null;
    target.mViewAgreement = null;

    // Removing the listeners stops the kept views from calling into the fragment after unbinding.
    tvResendCodeView.setOnClickListener(null);
    tvResendCodeView = null;
    tvConfirmInstallmentView.setOnClickListener(null);
    tvConfirmInstallmentView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
