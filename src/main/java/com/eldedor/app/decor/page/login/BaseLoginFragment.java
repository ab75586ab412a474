/*
 * Provides the shared login screen view. It inflates one layout, binds its widgets with
 * ButterKnife, forwards every field edit and button click to the presenter, and exposes setters
 * the presenter calls to show or hide the code, password, tip and WeChat parts and to drive the
 * countdown label. Each edit text carries its clear icon as its view tag, and the text and focus
 * handlers toggle that icon. Subclasses react through three empty hooks: a valid phone typed, a
 * valid code typed, and the password field gaining focus.
 */
package com.eldedor.app.decor.page.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;

public abstract class BaseLoginFragment extends BaseFragment<LoginContract.Presenter> {
    @BindView(R.id.et_phone_register)
    public EditText mEtPhoneRegister;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    @BindView(R.id.layout_code_register)
    ConstraintLayout mLayoutCodeRegister;
    @BindView(R.id.layout_password)
    ConstraintLayout mLayoutPassword;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.img_phone_clear)
    ImageView mImgPhoneClear;
    @BindView(R.id.img_code_clear)
    ImageView mImgCodeClear;
    @BindView(R.id.img_password_clear)
    ImageView mImgPasswordClear;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_login_tip)
    TextView mTvLoginTip;
    @BindView(R.id.tv_consultative)
    TextView mTvConsultative;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.check_box_password)
    CheckBox mCheckBoxPassword;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_code_register)
    EditText mEtCodeRegister;
    @BindView(R.id.et_password_register)
    public EditText mEtPasswordRegister;
    @BindView(R.id.phone_layout)
    ConstraintLayout mPhoneLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The Unbinder is kept in the inherited field.
        mUnbinder = ButterKnife.bind(this, view);
        // The tags must be set before any focus change, because onEditTextFocusChanged casts
        // getTag() to the icon view and calls it, which throws on a null tag.
        mEtPhoneRegister.setTag(mImgPhoneClear);
        mEtCodeRegister.setTag(mImgCodeClear);
        mEtPasswordRegister.setTag(mImgPasswordClear);
        setupHideKeyUI(view);
        return view;
    }

    /**
     * 更改登录提示文案
     */
    public void changeLoginTip(String content) {
        mTvLoginTip.setText(content);
    }

    public void showCodeLayout() {
        mLayoutCodeRegister.setVisibility(View.VISIBLE);
    }

    public void changeLoginText(String content) {
        mTvRegister.setText(content);
    }

    public void showPasswordLoginTip(String content) {
        mTvForgetPassword.setVisibility(View.VISIBLE);
        mTvForgetPassword.setText(content);
    }

    public void showWechatLayout() {
        mTvWechat.setVisibility(View.VISIBLE);
    }

    public void hideCodeLayout() {
        mLayoutCodeRegister.setVisibility(View.GONE);
    }

    public void hidePasswordLoginTip() {
        mTvForgetPassword.setVisibility(View.GONE);
    }

    public void hideWechatLayout() {
        mTvWechat.setVisibility(View.GONE);
    }

    /**
     * Runs on each countdown tick. It disables the timer so it cannot be clicked again, greys the
     * text and shows the given text.
     */
    public void uploadCountdownTimer(String text) {
        if (mTvTimer.isEnabled()) {
            mTvTimer.setEnabled(false);
        }
        mTvTimer.setTextColor(Color.parseColor("#999999"));
        mTvTimer.setText(text);
    }

    /**
     * Re-enables the timer with dark text and the label from the string resource.
     */
    public void finishCountdownTimer() {
        mTvTimer.setEnabled(true);
        mTvTimer.setTextColor(Color.parseColor("#1B1D1D"));
        mTvTimer.setText(getString(R.string.register_verified));
    }

    public void hidePasswordLayout() {
        mLayoutPassword.setVisibility(View.GONE);
    }

    public void showPasswordLayout() {
        mLayoutPassword.setVisibility(View.VISIBLE);
    }

    public void clearVerifyCode() {
        mEtCodeRegister.setText("");
    }

    public void clearPassword() {
        mEtPasswordRegister.setText("");
    }

    public void changeMobile(String mobile) {
        mEtPhoneRegister.setText(mobile);
        // Puts the cursor after the last character. mobile must not be null, since its length is
        // read.
        mEtPhoneRegister.setSelection(mobile.length());
    }

    @OnTextChanged(value = R.id.et_phone_register, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterMobileTextChange(Editable editable) {
        mPresenter.onMobileTextChange(editable.toString());
        if (ValidateKit.assertNotEmpty(editable.toString())) {
            mImgPhoneClear.setVisibility(View.VISIBLE);
        } else {
            mImgPhoneClear.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.et_code_register, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCodeTextChange(Editable editable) {
        mPresenter.onCodeTextChange(editable.toString());
        if (ValidateKit.assertNotEmpty(editable.toString())) {
            mImgCodeClear.setVisibility(View.VISIBLE);
        } else {
            mImgCodeClear.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.et_password_register, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPasswordTextChange(Editable editable) {
        mPresenter.onPasswordTextChange(editable.toString());
        if (ValidateKit.assertNotEmpty(editable.toString())) {
            mImgPasswordClear.setVisibility(View.VISIBLE);
        } else {
            mImgPasswordClear.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = {R.id.et_phone_register, R.id.et_code_register,
            R.id.et_password_register}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFieldInputChanged(Editable s) {
        // The branch is chosen by which view holds focus, not by which field fired. The handler
        // returns early when the fragment has no view or nothing has focus.
        if (getView() == null) {
            return;
        }
        View view = getView().findFocus();
        if (view == null) {
            return;
        }
        String value = s.toString();
        switch (view.getId()) {
            case R.id.et_phone_register:
                if (ValidateKit.assertPhoneNumber(value)) {
                    onPhoneInput();
                }
                break;
            case R.id.et_code_register:
                // The code hook fires only for a value ValidateKit accepts as a code, and only
                // while the timer label differs from that literal text.
                if (ValidateKit.assertVerifyCode(value) &&
                        !"获取验证码".equals(mTvTimer.getText().toString())) {
                    onCodeInput(s.toString());
                }
                break;
            // Edits to the password field lead to no hook here.
            default:
        }
    }

    @OnFocusChange({R.id.et_phone_register, R.id.et_code_register,
            R.id.et_password_register})
    public void onEditTextFocusChanged(EditText view, boolean focused) {
        // Gaining focus shows the clear icon only when the field has text, and losing focus always
        // hides it. Both casts rely on the tags set in onCreateView.
        if (focused) {
            if (ValidateKit.assertNotEmpty(view.getText().toString())) {
                ((View) view.getTag()).setVisibility(View.VISIBLE);
            }
        } else {
            ((View) view.getTag()).setVisibility(View.GONE);
        }
        // Subclasses are told only when the password field gains focus, not when it loses it.
        if (view.getId() == R.id.et_password_register
                && focused) {
            onPasswordFocusChanged();
        }
    }

    protected void onCodeInput(String code) {}

    protected void onPhoneInput() {}

    /**
     * The three hooks are empty by default, so a subclass that does not override them ignores
     * these events.
     */
    protected void onPasswordFocusChanged() {}

    public void loginEnable() {
        mTvRegister.setEnabled(true);
    }

    public void loginDisable() {
        mTvRegister.setEnabled(false);
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClick() {
        // Cancel goes through the host activity's back handling, not this fragment's
        // onBackPressed.
        getActivity().onBackPressed();
    }

    /**
     * Empty here, and nothing in this class calls it.
     */
    public void onBackPressed() {}

    public void changeFocusToCode() {
        mEtCodeRegister.requestFocus();
        // The focus change also runs onEditTextFocusChanged, which shows the code clear icon if
        // the field already has text.
        showKeyboard(mEtCodeRegister);
    }

    /**
     * This click handler and the next four only forward to the presenter, which decides what each
     * one does.
     */
    @OnClick(R.id.tv_timer)
    public void onTvTimerClicked() {
        mPresenter.clickTimer();
    }

    @OnClick(R.id.tv_register)
    public void onTvRegisterClicked() {
        mPresenter.clickLogin();
    }

    @OnClick(R.id.tv_forget_password)
    public void onTvForgetPasswordClicked() {
        mPresenter.clickForgetPassword();
    }

    @OnClick(R.id.tv_consultative)
    public void onTvConsultativeClicked() {
        mPresenter.clickConsultative();
    }

    @OnClick(R.id.tv_wechat)
    public void onTvWechatClicked() {
        mPresenter.clickWechat();
    }

    @OnClick(R.id.img_phone_clear)
    public void onImgPhoneClearClicked() {
        // Clearing the text fires the text-change handlers, which report the empty value to the
        // presenter and hide the icon.
        mEtPhoneRegister.setText("");
    }

    @OnClick(R.id.img_code_clear)
    public void onImgCodeClearClicked() {
        mEtCodeRegister.setText("");
    }

    @OnClick(R.id.img_password_clear)
    public void onImgPasswordClearClicked() {
        mEtPasswordRegister.setText("");
    }

    @OnCheckedChanged(R.id.check_box_password)
    public void onPasswordEyesCheckedChange(boolean isChecked) {
        // Both branches keep TYPE_CLASS_TEXT and swap only the variation between visible and
        // masked password. Each branch then puts the cursor back at the end of the text.
        if (isChecked) {
            mEtPasswordRegister.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
            mEtPasswordRegister.setSelection(mEtPasswordRegister.getText().length());
        } else {
            mEtPasswordRegister.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
            mEtPasswordRegister.setSelection(mEtPasswordRegister.getText().length());
        }
    }

}
