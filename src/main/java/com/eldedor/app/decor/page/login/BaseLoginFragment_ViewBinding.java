/*
 * Binds the login fragment's views to its fields and handlers, and later removes that binding. The
 * constructor finds each required view in the source hierarchy, stores it in the matching field on
 * the target fragment, and attaches click, focus, text or checked-change listeners that call
 * fragment methods. The phone, code and password inputs send each edit first to their own handler
 * and then to the shared onFieldInputChanged. Each view that got a listener, and each TextWatcher,
 * is also kept here so that unbind can detach exactly those listeners. The constructor must run on
 * the UI thread before the fragment reads its view fields, and unbind can succeed only once.
 */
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
 * Implements the Unbinder contract: build it with a fragment and its root view, then call unbind
 * once when that view is torn down.
 */
public class BaseLoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private BaseLoginFragment target;

    /**
     * Kept so unbind can clear this view's click listener after the fragment's own field has been
     * nulled.
     */
    private View tvCancelView;
    private View etPhoneRegisterView;
    /**
     * Held because removeTextChangedListener needs the same instance that was added, so a fresh
     * watcher could not be used to remove it.
     */
    private TextWatcher etPhoneRegisterTextWatcher;
    private View imgPhoneClearView;
    private View etCodeRegisterView;
    private TextWatcher etCodeRegisterTextWatcher;
    private View tvTimerView;
    private View imgCodeClearView;
    private View etPasswordRegisterView;
    private TextWatcher etPasswordRegisterTextWatcher;
    private View imgPasswordClearView;
    private View checkBoxPasswordView;
    private View tvRegisterView;
    private View tvForgetPasswordView;
    private View tvConsultativeView;
    private View tvWechatView;

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws at once, with the
     * quoted field and method names in the message, so layout and fragment must stay in step.
     */
    @UiThread
    public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
        this.target = target;

        View view;
        // One view serves as the mTvCancel field and as the onTvCancelClick source, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onTvCancelClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not cancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvCancelClick();
            }
        });
        target.mTvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mTvLoginTip'", TextView.class);
        // This edit text drives three handlers: focus changes, the mobile-specific text handler
        // and the shared input handler.
        view = Utils.findRequiredView(source, R.id.et_phone_register, "field 'mEtPhoneRegister', method 'onEditTextFocusChanged', method 'afterMobileTextChange', and method 'onFieldInputChanged'");
        target.mEtPhoneRegister = Utils.castView(view, R.id.et_phone_register, "field 'mEtPhoneRegister'", EditText.class);
        etPhoneRegisterView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                // castParam checks that the focused view is an EditText before passing it on, so a
                // type mismatch fails with a message naming onEditTextFocusChanged and does not
                // surface as a plain ClassCastException.
                target.onEditTextFocusChanged(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusChanged", 0, EditText.class), p1);
            }
        });
        // Only afterTextChanged does work, so handlers see the finished Editable after each edit.
        // The watcher is then added to the field, which is why the view is treated as a TextView.
        etPhoneRegisterTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Order matters: the mobile handler runs before onFieldInputChanged, so the shared
                // handler sees whatever state the specific one has just updated.
                target.afterMobileTextChange(s);
                target.onFieldInputChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etPhoneRegisterTextWatcher);
        view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'mImgPhoneClear' and method 'onImgPhoneClearClicked'");
        target.mImgPhoneClear = Utils.castView(view, R.id.img_phone_clear, "field 'mImgPhoneClear'", ImageView.class);
        imgPhoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgPhoneClearClicked();
            }
        });
        // Views with no handler are found and cast in one step and get no entry of their own here,
        // so unbind only nulls their fragment fields.
        target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", ConstraintLayout.class);
        // Same wiring as the phone input, except edits reach afterCodeTextChange before
        // onFieldInputChanged.
        view = Utils.findRequiredView(source, R.id.et_code_register, "field 'mEtCodeRegister', method 'onEditTextFocusChanged', method 'afterCodeTextChange', and method 'onFieldInputChanged'");
        target.mEtCodeRegister = Utils.castView(view, R.id.et_code_register, "field 'mEtCodeRegister'", EditText.class);
        etCodeRegisterView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onEditTextFocusChanged(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusChanged", 0, EditText.class), p1);
            }
        });
        etCodeRegisterTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterCodeTextChange(s);
                target.onFieldInputChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etCodeRegisterTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_timer, "field 'mTvTimer' and method 'onTvTimerClicked'");
        target.mTvTimer = Utils.castView(view, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
        tvTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvTimerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_code_clear, "field 'mImgCodeClear' and method 'onImgCodeClearClicked'");
        target.mImgCodeClear = Utils.castView(view, R.id.img_code_clear, "field 'mImgCodeClear'", ImageView.class);
        imgCodeClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgCodeClearClicked();
            }
        });
        target.mLayoutCodeRegister = Utils.findRequiredViewAsType(source, R.id.layout_code_register, "field 'mLayoutCodeRegister'", ConstraintLayout.class);
        // Same wiring as the phone input, except edits reach afterPasswordTextChange before
        // onFieldInputChanged.
        view = Utils.findRequiredView(source, R.id.et_password_register, "field 'mEtPasswordRegister', method 'onEditTextFocusChanged', method 'afterPasswordTextChange', and method 'onFieldInputChanged'");
        target.mEtPasswordRegister = Utils.castView(view, R.id.et_password_register, "field 'mEtPasswordRegister'", EditText.class);
        etPasswordRegisterView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onEditTextFocusChanged(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onEditTextFocusChanged", 0, EditText.class), p1);
            }
        });
        etPasswordRegisterTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterPasswordTextChange(s);
                target.onFieldInputChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etPasswordRegisterTextWatcher);
        view = Utils.findRequiredView(source, R.id.img_password_clear, "field 'mImgPasswordClear' and method 'onImgPasswordClearClicked'");
        target.mImgPasswordClear = Utils.castView(view, R.id.img_password_clear, "field 'mImgPasswordClear'", ImageView.class);
        imgPasswordClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onImgPasswordClearClicked();
            }
        });
        // The checkbox uses a checked-change listener, so it fires both on taps and when its state
        // is set in code.
        view = Utils.findRequiredView(source, R.id.check_box_password, "field 'mCheckBoxPassword' and method 'onPasswordEyesCheckedChange'");
        target.mCheckBoxPassword = Utils.castView(view, R.id.check_box_password, "field 'mCheckBoxPassword'", CheckBox.class);
        checkBoxPasswordView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton cb, boolean ip) {
                VdsAgent.onCheckedChanged(this, cb, ip);
                // Only the new checked state is passed on; the button itself is dropped.
                target.onPasswordEyesCheckedChange(ip);
            }
        });
        // Like the other layouts, this container is bound as a field only.
        target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'mLayoutPassword'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onTvRegisterClicked'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onTvForgetPasswordClicked'");
        target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvForgetPasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consultative, "field 'mTvConsultative' and method 'onTvConsultativeClicked'");
        target.mTvConsultative = Utils.castView(view, R.id.tv_consultative, "field 'mTvConsultative'", TextView.class);
        tvConsultativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvConsultativeClicked();
            }
        });
        // The last bound view; all seventeen fields assigned above are nulled again in unbind.
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onTvWechatClicked'");
        target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        tvWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onTvWechatClicked();
            }
        });
    }

    /**
     * Marked CallSuper so any subclass that overrides unbind must still call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseLoginFragment target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above catches any later call, even one made while the rest of
        // this method runs.
        this.target = null;

        // Nulling the fragment's fields drops its references to views that are being destroyed;
        // after this the fragment must not read them.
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

        // Each listener is removed before its view reference is dropped, because the reference is
        // needed to reach the view.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        // Input views need focus and text listeners removed separately; the stored watcher is the
        // exact instance that was added.
        etPhoneRegisterView.setOnFocusChangeListener(null);
        ((TextView) etPhoneRegisterView).removeTextChangedListener(etPhoneRegisterTextWatcher);
        etPhoneRegisterTextWatcher = null;
        etPhoneRegisterView = null;
        imgPhoneClearView.setOnClickListener(null);
        imgPhoneClearView = null;
        etCodeRegisterView.setOnFocusChangeListener(null);
        ((TextView) etCodeRegisterView).removeTextChangedListener(etCodeRegisterTextWatcher);
        etCodeRegisterTextWatcher = null;
        etCodeRegisterView = null;
        tvTimerView.setOnClickListener(null);
        tvTimerView = null;
        imgCodeClearView.setOnClickListener(null);
        imgCodeClearView = null;
        etPasswordRegisterView.setOnFocusChangeListener(null);
        ((TextView) etPasswordRegisterView).removeTextChangedListener(etPasswordRegisterTextWatcher);
        etPasswordRegisterTextWatcher = null;
        etPasswordRegisterView = null;
        imgPasswordClearView.setOnClickListener(null);
        imgPasswordClearView = null;
        ((CompoundButton) checkBoxPasswordView).setOnCheckedChangeListener(null);
        checkBoxPasswordView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        tvConsultativeView.setOnClickListener(null);
        tvConsultativeView = null;
        tvWechatView.setOnClickListener(null);
        tvWechatView = null;
    }
}
