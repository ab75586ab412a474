/*
 * A form for binding a phone number and verification code. Text callbacks cache both trimmed
 * values in fields and enable the confirm button only when the number has 11 characters and the
 * code is non-empty. Clicks are forwarded to the presenter with those cached values. The presenter
 * starts a 60-second countdown on the resend label, and that countdown is cancelled on cancel or
 * destroy.
 */
package com.eldedor.app.decor.page.bindmobile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;

public class BindMobileFragment extends BaseFragment<BindMobileContract.Presenter> implements BindMobileContract.View {

    /**
     * Only the length is checked here; the number's format is validated by the presenter before a
     * code is sent.
     */
    public static final int PHONE_LENGTH = 11;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.img_phone_clear)
    ImageView mImgPhoneClear;
    private CountDownTimer mCountdownTimer;
    /**
     * Null until the phone field first reports a change, so a click before typing passes null to
     * the presenter.
     */
    private String mMobile;
    private String mVerifyCode;

    @Override
    @Nullable
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.third_party_bind_layout, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void mobileTextChange(Editable editable) {
        mMobile = editable.toString().trim();
        // For example, "12345678901" with code "42" enables the button, but ten digits or a blank
        // code disables it; mVerifyCode is null until the code field changes, which is why it is
        // null-checked.
        mTvSure.setEnabled(mMobile.length() == PHONE_LENGTH && mVerifyCode != null && mVerifyCode.length() > 0);
        // The clear icon is shown for any non-blank trimmed text and hidden otherwise.
        if (Empty.isNotEmpty(mMobile)) {
            mImgPhoneClear.setVisibility(android.view.View.VISIBLE);
        } else {
            mImgPhoneClear.setVisibility(android.view.View.GONE);
        }
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void codeTextChange(Editable editable) {
        mVerifyCode = editable.toString().trim();
        // Same rule as the phone callback; trimming means a code made only of spaces counts as
        // empty.
        mTvSure.setEnabled(null != mMobile && mMobile.length() == PHONE_LENGTH && mVerifyCode.length() > 0);
    }

    @Override
    public void close() {
        getActivity().onBackPressed();
        // Zero animation ids remove the exit transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void startCountTimerTimer() {
        countTimer();
        // Disabling the label blocks repeat sends during the countdown; onFinish re-enables it.
        mTvTimer.setEnabled(false);
        mTvTimer.setTextColor(Color.parseColor("#E5E5E5"));
    }

    @OnClick(R.id.tv_timer)
    public void clickCountDown() {
            // The presenter validates the number and calls startCountTimerTimer back only when it
            // passes.
            mPresenter.clickCountDown(mMobile);
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        // The timer is stopped before leaving so ticks no longer update the label.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
        }
        close();
    }

    @OnClick(R.id.tv_sure)
    public void clickSure() {
        mPresenter.bindMobile(mMobile, mVerifyCode);
    }

    @OnClick(R.id.img_phone_clear)
    public void onPhoneClearClick() {
        // Clearing the text fires mobileTextChange, which hides this icon and disables the confirm
        // button.
        mEtPhone.setText("");
    }

    private void countTimer() {
        if (mCountdownTimer == null) {
            // Created once and reused; calling start again restarts the same 60-second countdown
            // from the top.
            mCountdownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    if (null != mTvTimer) {
                        // For example, 59999 ms left shows "59s" because of integer division; the
                        // null check covers views cleared on unbind.
                        mTvTimer.setText(millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    mTvTimer.setText(getString(R.string.register_verified));
                    mTvTimer.setEnabled(true);
                    mTvTimer.setTextColor(Color.parseColor("#FF444444"));
                }
            };
        }
        mCountdownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops callbacks that would touch the label after the fragment is gone.
        if (null != mCountdownTimer) {
            mCountdownTimer.cancel();
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        return "绑定手机号";
    }
}
