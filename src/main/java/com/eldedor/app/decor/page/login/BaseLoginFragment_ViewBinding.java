package com.eldedor.app.decor.page.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

/**
 * Binds each view from source to its field on target and wires its listeners to target's handler
 * methods; unbind reverses both.
 */
public class BaseLoginFragment_ViewBinding implements Unbinder {
    private BaseLoginFragment target;

    /**
     * Listener-bearing views are kept here so unbind can detach their listeners after target's
     * fields have been nulled.
     */
    private View view7f0a0523;
    private View view7f0a0120;
    /**
     * The watcher instance is kept because removeTextChangedListener only removes the exact object
     * that was added.
     */
    private TextWatcher view7f0a0120TextWatcher;
    private View view7f0a0206;
    private View view7f0a0116;
    private TextWatcher view7f0a0116TextWatcher;
    private View view7f0a0639;
    private View view7f0a01d3;
    private View view7f0a011e;
    private TextWatcher view7f0a011eTextWatcher;
    private View view7f0a0205;
    private View view7f0a00b4;
    private View view7f0a0610;
    private View view7f0a058c;
    private View view7f0a053b;
    private View view7f0a065f;

    @UiThread
    public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onTvCancelClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view7f0a0523 = view;
        // The debouncing listener drops rapid repeat clicks, so onTvCancelClick is not run twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvCancelClick();
            }
        });
        target.mTvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mTvLoginTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_phone_register, "field 'mEtPhoneRegister', method 'onEditTextFocusChanged', method 'afterMobileTextChange', and method 'onFieldInputChanged'");
        target.mEtPhoneRegister = Utils.castView(view, R.id.et_phone_register, "field 'mEtPhoneRegister'", EditText.class);
        view7f0a0120 = view;
        // Phone, code and password fields all share onEditTextFocusChanged, which tells them apart
        // by the EditText passed in.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                // The tracking agent sees the focus change before target handles it.
                VdsAgent.onFocusChange(this, p0, p1);
                // castParam casts the focused view to EditText for the handler and fails with a
                // descriptive error if the type does not match.
                target.onEditTextFocusChanged(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusChanged", 0, EditText.class), p1);
            }
        });
        // Only afterTextChanged is used; the other two callbacks are required by TextWatcher and
        // do nothing.
        view7f0a0120TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field-specific handler runs before the shared onFieldInputChanged, so shared
                // logic sees the updated field state.
                target.afterMobileTextChange(s);
                target.onFieldInputChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0120TextWatcher);
        view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'mImgPhoneClear' and method 'onImgPhoneClearClicked'");
        target.mImgPhoneClear = Utils.castView(view, R.id.img_phone_clear, "field 'mImgPhoneClear'", ImageView.class);
        view7f0a0206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgPhoneClearClicked();
            }
        });
        target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.et_code_register, "field 'mEtCodeRegister', method 'onEditTextFocusChanged', method 'afterCodeTextChange', and method 'onFieldInputChanged'");
        target.mEtCodeRegister = Utils.castView(view, R.id.et_code_register, "field 'mEtCodeRegister'", EditText.class);
        view7f0a0116 = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onEditTextFocusChanged(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusChanged", 0, EditText.class), p1);
            }
        });
        view7f0a0116TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same order as the phone field: the code handler runs first, then the shared
                // input check.
                target.afterCodeTextChange(s);
                target.onFieldInputChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0116TextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_timer, "field 'mTvTimer' and method 'onTvTimerClicked'");
        target.mTvTimer = Utils.castView(view, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
        view7f0a0639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvTimerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_code_clear, "field 'mImgCodeClear' and method 'onImgCodeClearClicked'");
        target.mImgCodeClear = Utils.castView(view, R.id.img_code_clear, "field 'mImgCodeClear'", ImageView.class);
        view7f0a01d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgCodeClearClicked();
            }
        });
        target.mLayoutCodeRegister = Utils.findRequiredViewAsType(source, R.id.layout_code_register, "field 'mLayoutCodeRegister'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.et_password_register, "field 'mEtPasswordRegister', method 'onEditTextFocusChanged', method 'afterPasswordTextChange', and method 'onFieldInputChanged'");
        target.mEtPasswordRegister = Utils.castView(view, R.id.et_password_register, "field 'mEtPasswordRegister'", EditText.class);
        view7f0a011e = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onEditTextFocusChanged(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusChanged", 0, EditText.class), p1);
            }
        });
        view7f0a011eTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same order again: the password handler runs first, then the shared input check.
                target.afterPasswordTextChange(s);
                target.onFieldInputChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a011eTextWatcher);
        view = Utils.findRequiredView(source, R.id.img_password_clear, "field 'mImgPasswordClear' and method 'onImgPasswordClearClicked'");
        target.mImgPasswordClear = Utils.castView(view, R.id.img_password_clear, "field 'mImgPasswordClear'", ImageView.class);
        view7f0a0205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgPasswordClearClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_box_password, "field 'mCheckBoxPassword' and method 'onPasswordEyesCheckedChange'");
        target.mCheckBoxPassword = Utils.castView(view, R.id.check_box_password, "field 'mCheckBoxPassword'", CheckBox.class);
        view7f0a00b4 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton cb, boolean ip) {
                // The tracking agent records the toggle before the password visibility handler
                // runs.
                VdsAgent.onCheckedChanged(this, cb, ip);
                target.onPasswordEyesCheckedChange(ip);
            }
        });
        target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'mLayoutPassword'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onTvRegisterClicked'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        view7f0a0610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onTvForgetPasswordClicked'");
        target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        view7f0a058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvForgetPasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consultative, "field 'mTvConsultative' and method 'onTvConsultativeClicked'");
        target.mTvConsultative = Utils.castView(view, R.id.tv_consultative, "field 'mTvConsultative'", TextView.class);
        view7f0a053b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvConsultativeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onTvWechatClicked'");
        target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        view7f0a065f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvWechatClicked();
            }
        });
    }

    /**
     * Must be called at most once; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so a repeated unbind fails at the null check
        // above.
        this.target = null;

        // Nulling the fields stops the fragment from holding views that are no longer in use.
        target.mTvCancel = null;
        target.mTvLoginTip = null;
        target.mEtPhoneRegister = null;
        target.mImgPhoneClear = null;
        target.mPhoneLayout = null;
        target.mEtCodeRegister = null;
        target.mTvTimer = null;
        target.mImgCodeClear = null;
        target.mLayoutCodeRegister = null;
        target.mEtPasswordRegister = null;
        target.mImgPasswordClear = null;
        target.mCheckBoxPassword = null;
        target.mLayoutPassword = null;
        target.mTvRegister = null;
        target.mTvForgetPassword = null;
        target.mTvConsultative = null;
        target.mTvWechat = null;

        // The listeners capture target, so leaving them on the views would keep the fragment
        // reachable through the view tree.
        view7f0a0523.setOnClickListener(null);
        view7f0a0523 = null;
        view7f0a0120.setOnFocusChangeListener(null);
        ((TextView) view7f0a0120).removeTextChangedListener(view7f0a0120TextWatcher);
        view7f0a0120TextWatcher = null;
        view7f0a0120 = null;
        view7f0a0206.setOnClickListener(null);
        view7f0a0206 = null;
        view7f0a0116.setOnFocusChangeListener(null);
        ((TextView) view7f0a0116).removeTextChangedListener(view7f0a0116TextWatcher);
        view7f0a0116TextWatcher = null;
        view7f0a0116 = null;
        view7f0a0639.setOnClickListener(null);
        view7f0a0639 = null;
        view7f0a01d3.setOnClickListener(null);
        view7f0a01d3 = null;
        view7f0a011e.setOnFocusChangeListener(null);
        ((TextView) view7f0a011e).removeTextChangedListener(view7f0a011eTextWatcher);
        view7f0a011eTextWatcher = null;
        view7f0a011e = null;
        view7f0a0205.setOnClickListener(null);
        view7f0a0205 = null;
        ((CompoundButton) view7f0a00b4).setOnCheckedChangeListener(null);
        view7f0a00b4 = null;
        view7f0a0610.setOnClickListener(null);
        view7f0a0610 = null;
        view7f0a058c.setOnClickListener(null);
        view7f0a058c = null;
        view7f0a053b.setOnClickListener(null);
        view7f0a053b = null;
        view7f0a065f.setOnClickListener(null);
        view7f0a065f = null;
    }
}
