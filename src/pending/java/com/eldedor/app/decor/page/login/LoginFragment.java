/*
 * Runs the phone-number login screen as a small state machine held in mCurrentState. A default
 * step asks for the mobile number, and the LoginContract.View state methods switch between code
 * login, first-time code login, password login, registration and password reset by showing or
 * hiding the code and password rows and retitling the action button. Text watchers keep
 * mMobileNum, mVerifyCode and mPassword in step with the fields, and the submit, get-code and back
 * handlers read those cached values together with mCurrentState to pick a presenter call. Editing
 * or focusing the phone field drops any later step back to the default one. Each state change
 * closes the old step's timing and opens the new one, and pause, resume and destroy report those
 * durations to GrowingIO through GIO. A WeChat button runs a two-step authorize-then-fetch-profile
 * exchange through UMShareAPI before handing the profile to the presenter.
 */
package com.eldedor.app.decor.page.login;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.growingio.android.sdk.collection.GrowingIO;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.bindmobile.BindMobileActivity;
import com.eldedor.app.decor.page.bindwechat.BindWechatActivity;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.ClickUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import static butterknife.OnTextChanged.Callback.AFTER_TEXT_CHANGED;

/**
 * 用户登录界面
 */
public class LoginFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Views injected by ButterKnife.bind in onCreateView, so all of them are null until that call
     * has run.
     */
    @BindView(R.id.et_phone_register)
    EditText mEtPhoneRegister;

    @BindView(R.id.et_code_register)
    EditText mEtCodeRegister;

    @BindView(R.id.et_password_register)
    EditText mEtPasswordRegister;

    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;

    /**
     * While checked, the password field shows plain text; see checkPassword.
     */
    @BindView(R.id.check_box_password)
    CheckBox mCheckBox;

    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    @BindView(R.id.tv_register)
    TextView mTvRegister;

    @BindView(R.id.code_register_layout)
    RelativeLayout mLayoutCodeRegister;

    @BindView(R.id.password_register_layout)
    RelativeLayout mLayoutPasswordRegister;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Get-code button: its tag holds one of the KIND_* values, which decides the request
     * clickCountDown sends, and countTimer turns its text into the seconds countdown.
     */
    @BindView(R.id.tv_timer)
    TextView mTvTimer;

    @BindView(R.id.line_register)
    View mLineView;

    @BindView(R.id.content_layout)
    LinearLayout mLayoutContent;

    @BindView(R.id.img_phone_clear)
    ImageView mImgPhoneClear;

    @BindView(R.id.img_code_clear)
    ImageView mImgCodeClear;

    @BindView(R.id.img_password_clear)
    ImageView mImgPasswordClear;

    /**
     * Tags placed on mTvTimer by the state methods; clickCountDown compares them with equals to
     * choose the register, login or reset code request.
     */
    public static final String KIND_LOGIN = "login";         //登录入口
    public static final String KIND_REGISTER = "register";   //注册入口
    public static final String KIND_RESET = "reset";         //重置密码入口
    /**
     * Request code used when starting BindMobileActivity in toBindMobile; onActivityResult closes
     * the screen when that request returns RESULT_OK and passes every other code to UMShareAPI.
     */
    public static final int REQUEST_CODE_BIND_WECHAT = 50;

    /**
     * Screen steps held in mCurrentState; changeViewByState, clickRegister, doBeforeBackClicked
     * and the timing methods switch on them, and mWeChatState reuses STATE_DEFAULT and STATE_LOGIN
     * as its two phases.
     */
    private static final int STATE_DEFAULT = 0;
    public static final int STATE_LOGIN = 1;
    public static final int STATE_REGISTER = 2;
    public static final int STATE_FORGET = 3;
    public static final int STATE_LOGIN_WITH_CODE = 4;
    public static final int STATE_LOGIN_WITH_PASSWORD = 5;

    /**
     * Restored from mPausedState in onResume, and set back to STATE_DEFAULT whenever the phone
     * field is edited or focused in a later step.
     */
    private int mCurrentState = STATE_DEFAULT;// 界面状态

    /**
     * Cached copies of the three fields, written only by the AFTER_TEXT_CHANGED watchers; the
     * button handlers send these values rather than reading the EditTexts.
     */
    private String mMobileNum;
    private String mVerifyCode;
    private String mPassword;
    /**
     * Created lazily by countTimer, reused for every later request, and cancelled in
     * onDestroyView.
     */
    private CountDownTimer mCountdownTimer;

    private UMShareAPI mUmShareAPI;
    /**
     * WeChat profile values filled in by the second onComplete of mUmAuthListener; toBindMobile
     * reads them from here.
     */
    private String mOpenid;
    private String mUnionId;
    private String mAvatar;
    private String mNickname;

    /**
     * Phase of the WeChat exchange: STATE_DEFAULT means the next onComplete carries the
     * authorization, STATE_LOGIN means it carries the profile. Only onError and onCancel set it
     * back to STATE_DEFAULT.
     */
    private int mWeChatState = STATE_DEFAULT;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host activity to be LoginActivity, otherwise it throws
        // ClassCastException. The hardware back key goes straight to the presenter in every step,
        // unlike the cancel button, which first steps back to the default step.
        super.onAttach(context);
        ((LoginActivity) getActivity()).setOnBackPressedListener(new BaseActivity.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                mPresenter.clickBackward();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater instead of the supplied one; attachToRoot is
        // false, so container only supplies layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_login_layout, container, false);
        // Binding has to come before the code below that touches mLayoutContent; the Unbinder is
        // kept in the base class field mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        setupHideKeyUI(view);

        // Only the APPEARING animator is set, so when a state method makes the code or password
        // row VISIBLE, that row animates in with R.animator.show_view.
        LayoutTransition mLayoutTransitioner = new LayoutTransition();
        mLayoutTransitioner.setAnimator(
                LayoutTransition.APPEARING,
                AnimatorInflater.loadAnimator(getActivity(), R.animator.show_view));
        mLayoutContent.setLayoutTransition(mLayoutTransitioner);

        // Obtained here and set to null in onDestroy; clickWeChat, the auth listener and
        // onActivityResult use it in between.
        mUmShareAPI = UMShareAPI.get(getActivity());

        return view;
    }

    @OnCheckedChanged(R.id.check_box_password)
    public void checkPassword(boolean isChecked) {
        // Both branches move the cursor to the end after changing the input type, so typing
        // continues after the last character.
        if (isChecked) {
            mEtPasswordRegister.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEtPasswordRegister.setSelection(mEtPasswordRegister.getText().length());
        } else {
            mEtPasswordRegister.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtPasswordRegister.setSelection(mEtPasswordRegister.getText().length());
        }
    }


    @OnTextChanged(value = R.id.et_phone_register, callback = AFTER_TEXT_CHANGED)
    public void afterMobileTextChange(Editable text) {
        // Fires for every edit, including setText("") from the clear button and the state methods,
        // so mMobileNum always matches the field.
        mMobileNum = text.toString();
        if (Empty.isNotEmpty(mMobileNum)) {
            mImgPhoneClear.setVisibility(View.VISIBLE);
        } else {
            mImgPhoneClear.setVisibility(View.GONE);
        }
        // Any edit of the number outside the default step drops back to it. The state is set
        // first, then changeViewByState ends tmp's timing and runs beginState, which clears the
        // code and password fields.
        if (mCurrentState != STATE_DEFAULT) {
            int tmp = mCurrentState;
            mCurrentState = STATE_DEFAULT;
            changeViewByState(tmp, mCurrentState);
        }
    }

    @OnTextChanged(value = R.id.et_code_register, callback = AFTER_TEXT_CHANGED)
    public void afterCodeTextChange(Editable text) {
        // Also fired by the setText("") in beginState, which empties mVerifyCode and hides its
        // clear icon.
        mVerifyCode = text.toString();
        if (Empty.isNotEmpty(mVerifyCode)) {
            mImgCodeClear.setVisibility(View.VISIBLE);
        } else {
            mImgCodeClear.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.et_password_register, callback = AFTER_TEXT_CHANGED)
    public void afterPasswordTextChange(Editable text) {
        // As with the code field, clearing through setText keeps mPassword empty in step with the
        // field.
        mPassword = text.toString();
        if (Empty.isNotEmpty(mPassword)) {
            mImgPasswordClear.setVisibility(View.VISIBLE);
        } else {
            mImgPasswordClear.setVisibility(View.GONE);
        }
    }


    @OnFocusChange(R.id.et_code_register)
    public void onCodeFocusChanged(boolean isFocus) {
        // Only one clear icon shows at a time: the focused field's icon appears if it holds text,
        // and the other two are hidden.
        if (isFocus) {
            if (Empty.isNotEmpty(mVerifyCode)) {
                mImgCodeClear.setVisibility(View.VISIBLE);
            }
            mImgPasswordClear.setVisibility(View.GONE);
            mImgPhoneClear.setVisibility(View.GONE);

            // The label depends on the step; in any step not listed, the map is tracked with no
            // label entry.
            Map<String, Object> loginCodeClickMap = new ArrayMap<>();
            switch (mCurrentState) {
                case STATE_LOGIN_WITH_CODE:
                    loginCodeClickMap.put("label", "免密登录页-填写验证码");
                    break;
                case STATE_REGISTER:
                    loginCodeClickMap.put("label", "注册页-填写验证码");
                    break;
                case STATE_FORGET:
                    loginCodeClickMap.put("label", "忘记密码页-填写验证码");
                    break;
                default:
                    break;
            }

            GIO.track(GIO.EVENT_LOGIN_CLICK, loginCodeClickMap);
        } else {
            mImgCodeClear.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_password_register)
    public void onPasswordFocusChanged(boolean isFocus) {
        if (isFocus) {
            if (Empty.isNotEmpty(mPassword)) {
                mImgPasswordClear.setVisibility(View.VISIBLE);
            }
            mImgCodeClear.setVisibility(View.GONE);
            mImgPhoneClear.setVisibility(View.GONE);

            Map<String, Object> loginPasswordMap = new ArrayMap<>();
            // Same pattern as the code field: a per-step label, or an empty map in any step not
            // listed.
            switch (mCurrentState) {
                case STATE_FORGET:
                    loginPasswordMap.put("label", "忘记密码页-账户密码");
                    break;
                case STATE_LOGIN_WITH_PASSWORD:
                    loginPasswordMap.put("label", "免密登录页-填写密码");
                    break;
                case STATE_REGISTER:
                    loginPasswordMap.put("label", "注册页-账户密码");
                    break;
                default:
                    break;
            }

            GIO.track(GIO.EVENT_LOGIN_CLICK, loginPasswordMap);
        } else {
            mImgPasswordClear.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_phone_register)
    public void onPhoneFocusChanged(boolean isFocus) {
        if (isFocus) {
            // The phone clear icon comes back only in the default step, because focusing the field
            // in any other step resets to the default step just below.
            if (Empty.isNotEmpty(mMobileNum) && mCurrentState == STATE_DEFAULT) {
                mImgPhoneClear.setVisibility(View.VISIBLE);
            }
            mImgCodeClear.setVisibility(View.GONE);
            mImgPasswordClear.setVisibility(View.GONE);

            // Focusing the phone field acts like the back button from a later step: it tracks that
            // step's back label, then returns to the default step, running the timing switch here
            // and again inside changeViewByState.
            if (mCurrentState != STATE_DEFAULT) {
                doBeforeBackClicked();
                int tmp = mCurrentState;
                mCurrentState = STATE_DEFAULT;
                doWhenStateChanged(tmp, mCurrentState);
                changeViewByState(tmp, mCurrentState);
            }

            // Double-brace ArrayMap: an anonymous subclass whose instance initializer puts the
            // label.
            GIO.track(GIO.EVENT_LOGIN_CLICK, new ArrayMap<String, Object>() {
                {
                    put("label", "填写手机号码");
                }
            });
        } else {
            mImgPhoneClear.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.img_phone_clear)
    public void onPhoneClearClick() {
        // Clearing through setText fires afterMobileTextChange, which empties mMobileNum and,
        // outside the default step, returns to it.
        mEtPhoneRegister.setText("");
    }

    @OnClick(R.id.img_code_clear)
    public void onCodeClearClick() {
        // setText fires afterCodeTextChange, so mVerifyCode is emptied too.
        mEtCodeRegister.setText("");
    }

    @OnClick(R.id.img_password_clear)
    public void onPasswordClearClick() {
        // setText fires afterPasswordTextChange, so mPassword is emptied too.
        mEtPasswordRegister.setText("");
    }

    @Override
    public void beginState() {
        // Unlike the other state methods, this one neither sets mCurrentState nor touches the
        // timing; in the shown callers both happen before it. The focus flags are turned back on
        // before requestFocus, which does nothing on a view that is not focusable.
        mLayoutPasswordRegister.setVisibility(View.GONE);
        mLayoutCodeRegister.setVisibility(View.GONE);
        mEtPasswordRegister.setText("");
        mEtCodeRegister.setText("");
        mTvRegister.setText(getString(R.string.text_next));
        mTvWechat.setVisibility(View.VISIBLE);
        mTvForgetPassword.setVisibility(View.GONE);

        mEtPhoneRegister.setCursorVisible(true);
        mEtPhoneRegister.setFocusable(true);
        mEtPhoneRegister.setFocusableInTouchMode(true);
        mEtPhoneRegister.requestFocus();
    }

    @Override
    public void loginPasswordState() {
        // Timing is closed as if leaving STATE_LOGIN_WITH_CODE, whatever the real previous step
        // was. The get-code button is re-enabled and relabelled here; a countdown that is already
        // running disables it again on its next tick.
        mCurrentState = STATE_LOGIN_WITH_PASSWORD;
        doWhenStateChanged(STATE_LOGIN_WITH_CODE, mCurrentState);
        mLineView.setVisibility(View.GONE);
        mLayoutPasswordRegister.setVisibility(View.VISIBLE);
        mTvRegister.setText(getString(R.string.ac_login_title));
        mTvWechat.setVisibility(View.GONE);
        mLayoutCodeRegister.setVisibility(View.GONE);
        mTvForgetPassword.setVisibility(View.VISIBLE);
        mTvForgetPassword.setText(getString(R.string.ac_login_forget_password));
        mEtPasswordRegister.setHint(getString(R.string.ac_login_password_tip));
        mTvTimer.setEnabled(true);
        mTvTimer.setText(getString(R.string.get_verified));
        mEtPasswordRegister.setFocusable(true);
        mEtPasswordRegister.requestFocus();
        showKeyboard(mEtPasswordRegister);
    }

    @Override
    public void loginCodeState() {
        // Timing assumes the previous step was STATE_DEFAULT. In this step mTvForgetPassword
        // carries the switch-to-password text, which clickForgetPassword acts on; the timer gets
        // the KIND_LOGIN tag and its enabled look.
        mCurrentState = STATE_LOGIN_WITH_CODE;
        doWhenStateChanged(STATE_DEFAULT, mCurrentState);
        mLayoutPasswordRegister.setVisibility(View.GONE);
        mLayoutCodeRegister.setVisibility(View.VISIBLE);
        mTvWechat.setVisibility(View.GONE);
        mTvForgetPassword.setVisibility(View.VISIBLE);
        mTvForgetPassword.setText(R.string.ac_login_with_password);
        mEtPasswordRegister.setHint(getString(R.string.ac_login_password_tip));
        mEtCodeRegister.setFocusable(true);
        mEtCodeRegister.requestFocus();
        showKeyboard(mEtCodeRegister);
        mTvTimer.setEnabled(true);
        mTvTimer.setText(getString(R.string.get_verified));
        mTvTimer.setTextColor(Color.parseColor("#FF444444"));
        mTvTimer.setTag(LoginFragment.KIND_LOGIN);
        mTvRegister.setText(getString(R.string.ac_login_title));
    }

    @Override
    public void loginPassCodeState() {
        // STATE_LOGIN shows both the code and password rows with a different password hint than
        // loginCodeState; submitting sends the code and the password together through
        // loginWithCode.
        mCurrentState = STATE_LOGIN;
        doWhenStateChanged(STATE_DEFAULT, mCurrentState);
        mLayoutPasswordRegister.setVisibility(View.VISIBLE);
        mTvRegister.setText(getString(R.string.ac_login_title));
        mLayoutCodeRegister.setVisibility(View.VISIBLE);
        mTvWechat.setVisibility(View.GONE);
        mTvForgetPassword.setVisibility(View.VISIBLE);
        mEtPasswordRegister.setHint(getString(R.string.ac_login_password));
        mTvTimer.setTag(LoginFragment.KIND_LOGIN);
        mEtCodeRegister.setFocusable(true);
        mEtCodeRegister.requestFocus();
        showKeyboard(mEtCodeRegister);
    }

    @Override
    public void registerState() {
        // The KIND_REGISTER tag makes clickCountDown request a register code; the WeChat and
        // forget links are hidden in this step.
        mCurrentState = STATE_REGISTER;
        doWhenStateChanged(STATE_DEFAULT, mCurrentState);
        mLayoutPasswordRegister.setVisibility(View.VISIBLE);
        mLayoutCodeRegister.setVisibility(View.VISIBLE);
        mTvRegister.setText(getString(R.string.ac_register_title));
        mTvWechat.setVisibility(View.GONE);
        mTvForgetPassword.setVisibility(View.GONE);
        mEtPasswordRegister.setHint("首次登录，请设置密码");
        mTvTimer.setTag(LoginFragment.KIND_REGISTER);
        mEtCodeRegister.setFocusable(true);
        mEtCodeRegister.requestFocus();
        showKeyboard(mEtCodeRegister);
    }

    @Override
    public void resetState() {
        // In the shown code this step is reached from password login through clickForgetPassword,
        // so timing closes STATE_LOGIN_WITH_PASSWORD. It shows mLineView again, which
        // loginPasswordState hid, and tags the timer KIND_RESET.
        mCurrentState = STATE_FORGET;
        doWhenStateChanged(STATE_LOGIN_WITH_PASSWORD, mCurrentState);
        mLineView.setVisibility(View.VISIBLE);
        mLayoutPasswordRegister.setVisibility(View.VISIBLE);
        mLayoutCodeRegister.setVisibility(View.VISIBLE);
        mTvWechat.setVisibility(View.GONE);
        mTvForgetPassword.setVisibility(View.GONE);
        mTvRegister.setText(getString(R.string.ac_register_forget_submit));
        mEtPasswordRegister.setHint(getString(R.string.set_password));
        mTvTimer.setTag(LoginFragment.KIND_RESET);
        mEtCodeRegister.setFocusable(true);
        mEtCodeRegister.requestFocus();
        showKeyboard(mEtCodeRegister);
    }

    @Override
    public void toBindWeChat() {
        Intent intent = new Intent(getActivity(), BindWechatActivity.class);
        // Passes the register scene only when coming from registration and the login scene for every other state.
        if (mCurrentState != STATE_REGISTER) {
            intent.putExtra(BindWechatActivity.FROM_SCENE, BindWechatActivity.FROM_SCENE_LOGIN_SUCCESS);
        } else {
            intent.putExtra(BindWechatActivity.FROM_SCENE, BindWechatActivity.FROM_SCENE_REGISTER_SUCCESS);
        }
        startActivity(intent);
    }


    @Override
    public void close() {
        // overridePendingTransition(0, 0) right after finish turns off the exit animation.
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void countTimer() {
        // Built once; later calls restart the same timer with start(), so each request counts a
        // fresh 60 seconds in one-second ticks.
        if (mCountdownTimer == null) {
            mCountdownTimer = new CountDownTimer(60000, 1000) {
                @Override
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    // Each tick shows the whole seconds left, e.g. 59,400 ms remaining gives
                    // "59s"; the null check skips ticks that arrive when no label is bound.
                    if (mTvTimer != null) {
                        if (mTvTimer.isEnabled())
                            mTvTimer.setEnabled(false);
                        mTvTimer.setTextColor(Color.parseColor("#E5E5E5"));
                        mTvTimer.setText(millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    // After 60 seconds the button shows the register_verified string rather than
                    // get_verified, and is enabled again.
                    mTvTimer.setText(getString(R.string.register_verified));
                    mTvTimer.setEnabled(true);
                    mTvTimer.setTextColor(Color.parseColor("#FF444444"));
                }
            };
        }
        mCountdownTimer.start();
    }

    @Override
    public void toBindMobile() {
        // login_source is set by newInstance, and the empty default covers a missing key;
        // getArguments() itself must be non-null, so the fragment has to be created through
        // newInstance.
        String source = getArguments().getString("login_source", "");
        Intent intent = new Intent(getActivity(), BindMobileActivity.class);
        intent.putExtra("avatar", mAvatar);
        intent.putExtra("nickname", mNickname);
        intent.putExtra("openid", mOpenid);
        intent.putExtra("union_id", mUnionId);
        intent.putExtra("source_id", source);
        // Started for result so that onActivityResult can close the login screen once binding
        // returns RESULT_OK.
        startActivityForResult(intent, REQUEST_CODE_BIND_WECHAT);
        getActivity().overridePendingTransition(0, 0);
    }

    @OnClick(R.id.tv_timer)
    public void clickCountDown() {
        // Starts the countdown and greys out the button at once, without waiting for the first
        // tick. getTag() is dereferenced, so a state method must already have set a tag; any tag
        // other than register or login sends a reset code. Only the login and reset branches track
        // an event.
        countTimer();
        mTvTimer.setTextColor(Color.parseColor("#E5E5E5"));
        mTvTimer.setEnabled(false);
        if (mTvTimer.getTag().equals(KIND_REGISTER)) {
            mPresenter.sendRegisterVerifiedCode(mMobileNum);
        } else if (mTvTimer.getTag().equals(KIND_LOGIN)) {
            trackStateEvent("免密登录页-获取验证码");
            mPresenter.sendLoginVerifiedCode(mMobileNum);
        } else {
            trackStateEvent("忘记密码页-获取验证码");
            mPresenter.sendResetVerifiedCode(mMobileNum);
        }
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        // The back label is tracked for the step being left before mCurrentState changes. From any
        // later step the button returns to the default step, and only from the default step does
        // it hand back to the presenter.
        doBeforeBackClicked();
        if (mCurrentState != STATE_DEFAULT) {

            int tmp = mCurrentState;
            mCurrentState = STATE_DEFAULT;
            doWhenStateChanged(tmp, mCurrentState);
            changeViewByState(tmp, mCurrentState);
        } else {
            mPresenter.clickBackward();
        }
    }

    /**
     * Maps the current step to its back label. STATE_FORGET gets none, so the label stays null,
     * and tracking depends on Empty.isNotEmpty accepting the label.
     */
    private void doBeforeBackClicked() {
        String beforeBackLabel = null;
        switch (mCurrentState) {
            case STATE_DEFAULT:
                beforeBackLabel = "预登录页-返回";
                break;
            case STATE_LOGIN:
                beforeBackLabel = "免密登录页（首次）-返回";
                break;
            case STATE_REGISTER:
                beforeBackLabel = "注册页-返回";
                break;
            case STATE_LOGIN_WITH_CODE:
                beforeBackLabel = "免密登录页（非首次）-返回";
                break;
            case STATE_LOGIN_WITH_PASSWORD:
                beforeBackLabel = "密码登录页-返回";
                break;
            default:
                break;
        }
        if (Empty.isNotEmpty(beforeBackLabel)) {
            trackStateEvent(beforeBackLabel);
        }
    }

    /**
     * 点击注册按钮
     */
    @OnClick(R.id.tv_register)
    public void clickRegister() {
        // Focusability of the content layout is turned on at the first press; later presses skip
        // it.
        if (!mLayoutContent.isFocusableInTouchMode()) {
            mLayoutContent.setFocusableInTouchMode(true);
            mLayoutContent.setFocusable(true);
        }
        switch (mCurrentState) {
            // In the default step the number is only checked for emptiness here; checkMobile
            // leaves the next step to the presenter.
            case STATE_DEFAULT:
                //判断用户是否输入了手机号码，若有则交给 presenter 检查
                if (TextUtils.isEmpty(mMobileNum)) {
                    showMessage("请输入手机号");
                } else {
                    mPresenter.checkMobile(mMobileNum);
                }
                mImgPhoneClear.setVisibility(View.GONE);
                break;
            // Each submit branch records the number with Statistics.onUserIDLogin in the same call
            // that hands the request to the presenter, before any reply, and then hides the
            // keyboard.
            case STATE_REGISTER:
                //注册模式下点击注册按钮
                trackStateEvent("注册页-注册按钮点击数");
                mPresenter.registerWithMobile(mMobileNum, mPassword, mVerifyCode);
                Statistics.onUserIDLogin(mMobileNum);
                hideKeyboard();
                break;
            case STATE_FORGET:
                //忘记密码模式下点击提交按钮
                mPresenter.resetWithMobile(mMobileNum, mPassword, mVerifyCode);
                Statistics.onUserIDLogin(mMobileNum);
                GIO.track(GIO.EVENT_LOGIN_CLICK, new ArrayMap<String, Object>() {
                    {
                        put("label", "忘记密码页-确认");
                    }
                });
                hideKeyboard();
                break;
            case STATE_LOGIN_WITH_CODE:
                //免密登录
                trackStateEvent("免密登录页（非首次）-登录按钮点击数");
                mPresenter.loginWithCodeOldUser(mMobileNum, mVerifyCode);
                Statistics.onUserIDLogin(mMobileNum);
                hideKeyboard();
                break;
            // Password login tracks no click event, unlike the other submit branches.
            case STATE_LOGIN_WITH_PASSWORD:
                mPresenter.loginWithPassword(mMobileNum, mPassword);
                Statistics.onUserIDLogin(mMobileNum);
                hideKeyboard();
                break;
            // First-time code login sends the password as well, as registration does.
            case STATE_LOGIN:
                //验证码登录模式下点击登录按钮
                trackStateEvent("免密登录页（首次）-登录按钮点击数");
                mPresenter.loginWithCode(mMobileNum, mPassword, mVerifyCode);
                Statistics.onUserIDLogin(mMobileNum);
                hideKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * 点击忘记密码按钮
     */
    @OnClick(R.id.tv_forget_password)
    public void clickForgetPassword() {
        // The link has two roles, set by the state methods: in code login it switches to password
        // login, and in password login it opens the reset step. In other steps a click does
        // nothing. mCurrentState is set before changeViewByState, which reads it.
        if (mCurrentState == STATE_LOGIN_WITH_CODE) {
            mCurrentState = STATE_LOGIN_WITH_PASSWORD;
            changeViewByState(STATE_LOGIN_WITH_CODE, mCurrentState);
            mEtPasswordRegister.requestFocus();
            showKeyboard(mEtPasswordRegister);

            GIO.track(GIO.EVENT_LOGIN_CLICK, new ArrayMap<String, Object>() {
                {
                    put("label", "免密登录页-用密码登录");
                }
            });
        } else if (mCurrentState == STATE_LOGIN_WITH_PASSWORD) {
            mCurrentState = STATE_FORGET;
            changeViewByState(STATE_LOGIN_WITH_PASSWORD, mCurrentState);
        }
    }

    /**
     * 点击微信登录按钮
     */
    @OnClick(R.id.tv_wechat)
    public void clickWeChat() {
        // A quick second tap shows a toast instead of starting another authorization; the result
        // arrives in mUmAuthListener once onActivityResult forwards it.
        if (!ClickUtils.isDoubleClick()) {
            trackStateEvent("预登录页-用微信登录");
            mUmShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, mUmAuthListener);
        } else {
            Toast.makeText(getActivity(), "请勿多次点击", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showVerifiedCodeSendSuccess() {
        // Called after a code has been sent; it moves focus and the keyboard to the code field.
        mEtCodeRegister.requestFocus();
        showKeyboard(mEtCodeRegister);
    }

    @Override
    public void growingioLogin(@NonNull String userId) {
        // Sets the GrowingIO user id so that later events are attributed to userId.
        GrowingIO.getInstance().setUserId(userId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bind request closes this screen only on RESULT_OK. Other request codes go to
        // UMShareAPI, which needs them to deliver the WeChat authorization result to
        // mUmAuthListener.
        if (requestCode == REQUEST_CODE_BIND_WECHAT) {
            if (resultCode == Activity.RESULT_OK) {
                //绑定成功后关闭登录界面
                close();
            }
        } else {
            //第三方授权返回
            mUmShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dispatches on mCurrentState, not on newState, so callers must assign mCurrentState before
     * calling. It closes the old state's timing and then the state method closes a fixed state
     * again; a state closed twice finds its timestamp at 0 and only logs a warning.
     */
    public void changeViewByState(int oldState, int newState) {
        doWhenStateChanged(oldState, newState);

        // Each step maps to its state method; an unknown value leaves the view unchanged.
        switch (mCurrentState) {
            case LoginFragment.STATE_DEFAULT:
                beginState();
                break;
            case LoginFragment.STATE_LOGIN:
                loginPassCodeState();
                break;
            case LoginFragment.STATE_REGISTER:
                registerState();
                break;
            case LoginFragment.STATE_FORGET:
                resetState();
                break;
            case LoginFragment.STATE_LOGIN_WITH_CODE:
                loginCodeState();
                break;
            case LoginFragment.STATE_LOGIN_WITH_PASSWORD:
                loginPasswordState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from touching the view once it is gone; the timer object is kept,
        // so a later countTimer call restarts it.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
        }
    }

    public static LoginFragment newInstance(String contentType) {
        // Stores the source under login_source, which toBindMobile later forwards as source_id.
        Bundle args = new Bundle();
        args.putString("login_source", contentType);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void trackStateEvent(String label) {
        // label must be effectively final to be captured by the anonymous ArrayMap initializer.
        GIO.track(GIO.EVENT_LOGIN_CLICK, new ArrayMap<String, Object>() {
            {
                put("label", label);
            }
        });
    }

    /**
     * Entry times in milliseconds, one per step; 0 means the step is not being timed. Only
     * mTimeLoginPage is stamped at construction, since the screen opens in STATE_DEFAULT.
     */
    private long mTimeLoginPage = System.currentTimeMillis();                  //进入第一次登录时间
    private long mTimeFirstPasswordFreePage;                                   //进入首次免密登录时间
    private long mTimePasswordFreePage;                                        //进入非首次免密登录时间
    private long mTimePasswordPage;                                            //进入密码登录时间
    private long mTimeForgetPasswordPage;                                      //进入忘记密码时间
    private long mTimeRegisterPage;                                            //进入注册时间

    /**
     * Reports whole seconds by integer division, e.g. 12,700 ms gives 12. A 0 timestamp means the
     * step was never started or was already reported, and it only logs a warning.
     */
    private void trackDuration(String label, long timeBegin) {
        if (timeBegin == 0) {
            Debug.w("无效的时长: " + label);
        } else {
            GIO.trackWithNumber(GIO.EVENT_LOGIN_DURATION,
                    (System.currentTimeMillis() - timeBegin) / 1000,
                    new ArrayMap<String, Object>() {
                        {
                            put("label", label);
                        }
                    });
        }
    }

    /**
     * The old step is always finished before the new one starts. Passing -1 on either side, as
     * onPause and onResume do, matches no case, so only the other side takes effect.
     */
    private void doWhenStateChanged(int oldState, int newState) {
        Debug.d("OldState: " + oldState);
        Debug.d("NewState: " + newState);

        doWhenStateFinished(oldState);
        doWhenStateStart(newState);
    }

    /**
     * Stamps the entry time of newState, overwriting any earlier stamp for that step.
     */
    private void doWhenStateStart(int newState) {
        switch (newState) {
            case STATE_DEFAULT:
                mTimeLoginPage = System.currentTimeMillis();
                break;
            case STATE_LOGIN:
                mTimeFirstPasswordFreePage = System.currentTimeMillis();
                break;
            case STATE_REGISTER:
                mTimeRegisterPage = System.currentTimeMillis();
                break;
            case STATE_FORGET:
                mTimeForgetPasswordPage = System.currentTimeMillis();
                break;
            case STATE_LOGIN_WITH_CODE:
                mTimePasswordFreePage = System.currentTimeMillis();
                break;
            case STATE_LOGIN_WITH_PASSWORD:
                mTimePasswordPage = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    /**
     * Reports the old step's time and zeroes its stamp, so finishing the same step again without a
     * new start only warns.
     */
    private void doWhenStateFinished(int oldState) {
        switch (oldState) {
            case STATE_DEFAULT:
                trackDuration("登录首页", mTimeLoginPage);
                mTimeLoginPage = 0;
                break;
            case STATE_LOGIN:
                trackDuration("免密登录页（首次）", mTimeFirstPasswordFreePage);
                mTimeFirstPasswordFreePage = 0;
                break;
            case STATE_REGISTER:
                trackDuration("注册页", mTimeRegisterPage);
                mTimeRegisterPage = 0;
                break;
            case STATE_FORGET:
                trackDuration("忘记密码页", mTimeForgetPasswordPage);
                mTimeForgetPasswordPage = 0;
                break;
            case STATE_LOGIN_WITH_CODE:
                trackDuration("免密登录页（非首次）", mTimePasswordFreePage);
                mTimePasswordFreePage = 0;
                break;
            case STATE_LOGIN_WITH_PASSWORD:
                trackDuration("密码登录页", mTimePasswordPage);
                mTimePasswordPage = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Saved by onPause. It starts at 0, which is STATE_DEFAULT, so the first onResume leaves the
     * screen in the default step.
     */
    private int mPausedState = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Restores the step and restarts its timer; onPause already closed it, so time spent
        // paused is not counted.
        mCurrentState = mPausedState;
        doWhenStateChanged(-1, mCurrentState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the current step's timing at pause; onResume reopens it.
        mPausedState = mCurrentState;
        doWhenStateChanged(mPausedState, -1);
    }

    @Override
    public void onDestroy() {
        // Reports every timestamp that is still set; steps already closed hold 0 and only log
        // warnings.
        trackDuration("登录首页", mTimeLoginPage);
        trackDuration("免密登录页（首次）", mTimeFirstPasswordFreePage);
        trackDuration("免密登录页（非首次）", mTimePasswordFreePage);
        trackDuration("密码登录页", mTimePasswordPage);
        trackDuration("忘记密码页", mTimeForgetPasswordPage);
        trackDuration("注册页", mTimeRegisterPage);
        mUmShareAPI = null;
        super.onDestroy();
    }

    private UMAuthListener mUmAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A null result map is ignored and leaves mWeChatState unchanged.
            if (map == null) {
                return;
            }
            //授权成功，获取用户信息
            if (mWeChatState == STATE_DEFAULT) {
                mWeChatState = STATE_LOGIN;
                switch (share_media) {
                    case WEIXIN:
                        mUmShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, mUmAuthListener);
                        break;
                    default:
                        break;
                }
            } else {
                switch (share_media) {
                    case WEIXIN:
                        // The profile map supplies openid, unionid, headimgurl and nickname; they
                        // are kept in fields, where toBindMobile reads them if the presenter asks
                        // for a phone binding.
                        mOpenid = map.get("openid");
                        mUnionId = map.get("unionid");
                        mAvatar = map.get("headimgurl");
                        mNickname = map.get("nickname");
                        mPresenter.loginWithWeChat(mOpenid, mUnionId, mAvatar, mNickname);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A failure or cancellation resets the phase, so the next tap starts again from
            // authorization.
            mWeChatState = STATE_DEFAULT;
            Toast.makeText(getActivity(), share_media.name() + "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            mWeChatState = STATE_DEFAULT;
            Toast.makeText(getActivity(), share_media.name() + "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    @NonNull
    @Override
    public String getPageName() {
        return "登录";
    }
}
