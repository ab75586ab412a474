/*
 * Drives one screen that handles three flows, picked by an integer intent extra: registering with
 * a phone number, resetting a forgotten password, and binding a phone number to an account from
 * another sign-in platform. Text watchers copy the mobile, password and code fields into fields,
 * sort the mobile number into a length status and turn the submit button on or off. Tapping the
 * code link with a valid number starts a 60-second countdown and posts a code request; the token
 * from its reply is kept for later requests. Submitting validates the input, then sends the
 * register, reset or bind request for the current category, and register or reset success leads to
 * a login request that stores the user, posts a LoginEvent and closes the screen. Each request
 * saves its start time in SP under its endpoint key, and the callback reads it back to report how
 * long the call took.
 */
package com.norvonia.togo;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.admaster.square.api.ConvMobiSDK;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.event.LoginEvent;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.AESUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.toast.TextToast;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import okhttp3.Call;

public class RegisterActivity extends AppCompatActivity {
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which clears the bound
     * views.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_cancel)
    ImageView imgCancel;
    @BindView(R.id.ac_register_edit_phone)
    EditText editMobile;
    @BindView(R.id.ac_register_edit_verified_code)
    EditText editVerifiedCode;
    @BindView(R.id.ac_register_tv_verify_code)
    TextView tvVerifiedCode;
    @BindView(R.id.ac_register_edit_password)
    EditText editPassword;
    @BindView(R.id.ac_register_img_password_visible)
    ImageView imgPasswordVisible;
    @BindView(R.id.ac_register_tv_ref_password)
    TextView tvRefPassword;
    @BindView(R.id.ac_register_btn_register)
    Button btnRegister;
    @BindView(R.id.ac_register_tv_login)
    TextView tvLogin;
    @BindView(R.id.ac_Bind_tv_tip)
    TextView tvBind;
    @BindView(R.id.ac_register_view_ref_divider_password)
    View viewLinePassword;

    /**
     * Set from a successful login reply and passed, with time, to the register event report.
     */
    private String user_id;
    /**
     * Filled only by the reply to the verification code request, then sent with the register,
     * reset and bind requests; it stays null until that reply has been parsed.
     */
    private String token;
    @BindDrawable(R.drawable.ic_eye_on)
    Drawable drawableEyeOn;
    @BindDrawable(R.drawable.ic_eye_off)
    Drawable drawableEyeOff;

    /**
     * Values passed under CATEGORY_ID. A missing extra reads as 0, which matches none of them, so
     * no title is set and onRegister sends nothing.
     */
    public static final int CATEGORY_REGISTER = 0x001;
    public static final int CATEGORY_FORGET = 0x002;
    public static final int CATEGORY_REGISTER_OTHER = 0x003;

    private int category;

    public static final String CATEGORY_ID = "_CATEGORY_ID";

    /**
     * Read from the intent only in the bind flow and sent with the bind request.
     */
    private String usid;
    private String third_platform;
    public static final String USID = "USID";
    public static final String THIRD_PLATFORM = "THIRD_PLATFORM";


    /**
     * Written by the mobile watcher and read when the code link or submit button is tapped;
     * intiData starts it at NULL.
     */
    MobileStatus mobileStatus;

    private String strLoginName;
    private long time = 0L;

    private String verifiedCode;
    private String password;
    private String mobileNum;

    /**
     * Starts true, so the first tap on the eye icon shows the eye-off image and switches the field
     * to masked password input.
     */
    private boolean isVisiblePassword;

    @BindString(R.string.ac_register_title)
    String strRegisterTitle;

    @BindString(R.string.ac_forget_password_title)
    String strForgetPasswordTitle;

    @BindString(R.string.ac_bind_title)
    String strBindTitle;

    @BindString(R.string.ac_register_forget_mobile_error_tip)
    String strMobileErrorTip;

    @BindString(R.string.ac_register_forget_modify_password_success)
    String strModifyPasswordSuccess;

    @BindString(R.string.ac_register_forget_password_error)
    String strPasswordError;

    @BindString(R.string.ac_register_forget_false_password_length_tip)
    String strFalsePasswordLength;

    @BindString(R.string.ac_register_forget_mobile_null_tip)
    String strMobileNullTip;

    @BindString(R.string.ac_register_forget_false_verify_code_tip)
    String strVerifyCodeError;

    @BindString(R.string.ac_bind_other_tip)
    String strBindTip;

    @BindString(R.string.ac_register_forget_verify_code_get)
    String strVerifyCodeGet;

    @BindString(R.string.umeng_register_activity)
    String strURegister;
    @BindString(R.string.ac_register_success_tip)
    String strRegisterSuccess;

    ValueAnimator animator;

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Derived only from length in the mobile watcher: 0 characters gives NULL, 1 to 10 gives
     * INVALID, and 11 or more gives VALID.
     */
    public enum MobileStatus {
        VALID,
        INVALID,
        NULL
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before intiData, initView and initListener, since they all use the views and
        // resources it binds.
        unbinder = ButterKnife.bind(this);
        intiData();
        initView();
        initListener();
    }

    private void intiData() {
        mobileStatus = MobileStatus.NULL;
        isVisiblePassword = true;
    }

    private void initView() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
        }
        imgCancel.setImageResource(R.drawable.ic_back);

        // Decides the title and visible fields here, and later which request onRegister sends.
        category = getIntent().getIntExtra(CATEGORY_ID, 0);
        switch (category) {
            case CATEGORY_REGISTER:
                initRegister();
                break;
            case CATEGORY_FORGET:
                initForgetPassword();
                break;
            case CATEGORY_REGISTER_OTHER:
                initRegisterOther();
                break;
            default:
                break;
        }
    }

    private void initForgetPassword() {
        tvTitle.setText(strForgetPasswordTitle);
        tvLogin.setVisibility(View.GONE);
    }

    private void initRegister() {
        tvLogin.setVisibility(View.VISIBLE);
        tvTitle.setText(strRegisterTitle);
    }

    private String platformName;
    /**
     * Maps the platform extra to a display name: "qq" and "weixin" get their own names, and any
     * other value gets the third. The password row, its divider and the login link are hidden
     * because the bind request sends no password.
     */
    private void initRegisterOther() {
        usid = getIntent().getStringExtra(USID);
        third_platform = getIntent().getStringExtra(THIRD_PLATFORM);
        if (third_platform.equals("qq")) {
            platformName = "QQ";
        } else if (third_platform.equals("weixin")) {
            platformName = "微信";
        } else {
            platformName = "新浪微博";
        }
        String content = String.format(strBindTip, platformName);
        tvBind.setVisibility(View.VISIBLE);
        tvBind.setText(content);

        tvRefPassword.setVisibility(View.GONE);
        editPassword.setVisibility(View.GONE);
        imgPasswordVisible.setVisibility(View.GONE);
        viewLinePassword.setVisibility(View.GONE);
        tvLogin.setVisibility(View.GONE);

        tvTitle.setText(strBindTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbind stops onFinish from running later and touching views that
        // unbind has cleared.
        if(countdownTimer!=null) {
            countdownTimer.cancel();
        }
        unbinder.unbind();

        if (animator != null) {
            animator.cancel();
        }
    }

    CountDownTimer countdownTimer;

    /**
     * Runs for 60000 ms and ticks every 1000 ms. Each tick formats the seconds left into the
     * label, so 59000 ms left shows 59. onFinish restores the label and enables the link again,
     * which onVerifiedCode disabled before calling here.
     */
    private void countDown() {
        final String verifyCodeFormat = getResources().getString(R.string.register_verified_code);
        tvVerifiedCode.setTextColor(Color.parseColor("#999999"));
        countdownTimer = new CountDownTimer(60*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The view field can already be null after unbind in onDestroy.
                if (tvVerifiedCode != null) {
                    tvVerifiedCode.setText(String.format(verifyCodeFormat, millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                tvVerifiedCode.setTextColor(Color.parseColor("#0EC9C3"));
                tvVerifiedCode.setText(strVerifyCodeGet);
                tvVerifiedCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * 初始化相关监听器
     */
    private void initListener() {
        /**
         * 手机号输入改变监听
         */
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Resets any error colour set by validation and stores the number. The button is
            // enabled when all three fields have text; in the bind flow it is always enabled,
            // because the password field there is hidden and stays empty. For example, typing
            // "1380" gives length 4 and INVALID status.
            @Override
            public void afterTextChanged(Editable s) {
                editMobile.setTextColor(Color.parseColor("#444444"));
                mobileNum = s.toString();
                String password = editPassword.getText().toString();
                String verifyCode = editVerifiedCode.getText().toString();
                if (mobileNum.length()>0 && password.length()>0 && verifyCode.length()>0) {
                    btnRegister.setEnabled(true);
                } else {
                    if (category == CATEGORY_REGISTER_OTHER) {
                        btnRegister.setEnabled(true);
                    } else {
                        btnRegister.setEnabled(false);
                    }
                }
                if (mobileNum.length() == 0) {
                    mobileStatus = MobileStatus.NULL;
                } else if (mobileNum.length() < 11) {
                    mobileStatus = MobileStatus.INVALID;
                } else {
                    mobileStatus = MobileStatus.VALID;
                }
            }
        });

        /**
         * 密码输入改变监听
         */
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Unlike the other two watchers, this one has no bind-flow exception; that flow hides
            // the password field, so it is not edited there.
            @Override
            public void afterTextChanged(Editable s) {
                editPassword.setTextColor(Color.parseColor("#444444"));
                // Keeps the raw text; VerifiedRegisterMessage later replaces this field with its
                // hash before any request is sent.
                password = s.toString();
                String mobileNum = editMobile.getText().toString();
                String verifyCode = editVerifiedCode.getText().toString();
                if (mobileNum.length()>0 && password.length()>0 && verifyCode.length()>0) {
                    btnRegister.setEnabled(true);
                } else {
                    btnRegister.setEnabled(false);
                }

            }
        });

        editVerifiedCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editVerifiedCode.setTextColor(Color.parseColor("#444444"));
                verifiedCode = s.toString();
                String password = editPassword.getText().toString();
                String mobileNum = editMobile.getText().toString();
                if (mobileNum.length()>0 && password.length()>0 && verifiedCode.length()>0) {
                    btnRegister.setEnabled(true);
                } else {
                    if (category == CATEGORY_REGISTER_OTHER) {
                        btnRegister.setEnabled(true);
                    } else {
                        btnRegister.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * 返回
     */
    @OnClick(R.id.toolbar_cancel)
    void onCancel() {
        finish();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.ac_register_tv_verify_code)
    void onVerifiedCode() {
        // Hides the keyboard first. Only VALID status disables the link, starts the countdown and
        // sends the request, so the link cannot be tapped again until the countdown ends. INVALID
        // also turns the number red with the accent colour.
        CommonUtils.hideInput(this, editPassword);
        switch (mobileStatus) {
            case VALID:
                tvVerifiedCode.setEnabled(false);
                countDown();
                attemptGetVerifiedCode();
                break;
            case INVALID:
                TextToast.with().show(strMobileErrorTip);
                editMobile.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case NULL:
                TextToast.with().show(strMobileNullTip);
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    @OnClick(R.id.ac_register_tv_login)
    void onLogin() {
        finish();
    }



    /**
     * 密码可见不可见
     */
    @OnClick(R.id.ac_register_img_password_visible)
    void onPasswordVisible() {
        // Switches between visible and masked password input and swaps the eye image to match the
        // new state.
        if (!isVisiblePassword) {
            imgPasswordVisible.setImageDrawable(drawableEyeOn);
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            imgPasswordVisible.setImageDrawable(drawableEyeOff);
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the caret back at the end of the text after the input type changes.
        editPassword.setSelection(editPassword.getText().toString().length());
        isVisiblePassword = !isVisiblePassword;
    }

    /**
     * 注册
     */
    @OnClick(R.id.ac_register_btn_register)
    void onRegister() {
        // Sends nothing unless validation passes; the request is then chosen by the category read
        // in initView.
        if (VerifiedRegisterMessage()) {
            switch (category) {
                case CATEGORY_REGISTER:
                    attemptRegister();
                    break;
                case CATEGORY_FORGET:
                    attemptForget();
                    break;
                case CATEGORY_REGISTER_OTHER:
                    attemptBindMobile();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 验证相关信息是否可用
     */
    private boolean VerifiedRegisterMessage() {
        // Both values are read again from the fields on each call, so a hash from an earlier tap
        // is never hashed a second time.
        verifiedCode = editVerifiedCode.getText().toString();
        password = editPassword.getText().toString();
        boolean result = false;
        if (mobileStatus != MobileStatus.NULL) {
            if (mobileStatus == MobileStatus.INVALID) {
                editMobile.setTextColor(getResources().getColor(R.color.colorAccent));
                TextToast.with().show(strMobileErrorTip);
            } else {
                if (!TextUtils.isEmpty(verifiedCode)) {
                    if (verifiedCode.length() < 4) {
                        editVerifiedCode.setTextColor(getResources().getColor(R.color.colorAccent));
                        TextToast.with().show(strVerifyCodeError);
                    } else {
                        if (CATEGORY_REGISTER_OTHER == category) {
                            result = true;
                        } else {
                            if (!TextUtils.isEmpty(password)) {
                                if ((password.length() < 6) || (password.length() > 20)) {
                                    editPassword.setTextColor(getResources().getColor(R.color.colorAccent));
                                    TextToast.with().show(strFalsePasswordLength);
                                } else {
                                    // From here the register, reset and login requests, and the
                                    // user stored after login, all get the MD5 hash, not the typed
                                    // text.
                                    password = AESUtils.md5(password);
                                    result = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * 获取服务器验证码
     */
    public void attemptGetVerifiedCode() {
        // Posts the mobile number as a form field. A failed call shows a network message through
        // the application context; a reply is parsed as a User, and only its token is kept.
        String url = HttpMethods.getBaseUrl() + "api/VerifiedCode/";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("mobile", mobileNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(DemoApplication.getContext(), "网络似乎不给力哦~~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                            Gson gson = new GsonBuilder().create();
                            Type type = new TypeToken<User>() {
                            }.getType();
                            User user = gson.fromJson(response, type);
                            token = user.getData().getToken();
                    }
                });
    }

    /**
     * 绑定手机号
     */
    private void attemptBindMobile() {
        // Sends the platform id and name, mobile, device, app name, code and token, plus the
        // nickname and avatar of the stored user. Error 0 marks the user logged in, records the
        // mobile, stores the user, posts a LoginEvent and closes the screen. Errors 1 to 4 show
        // fixed messages for bad parameters, an already bound account, a failed bind and a network
        // error; any other value shows nothing.
        TogoSubscriber<User> subscriber = new TogoSubscriber<User>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(RegisterActivity.this, "onError" + e.getMessage());
            }

            @Override
            public void onNext(User user) {
                // Reads the start time saved after the request was sent; if none is found it
                // defaults to now, so the reported time is zero.
                long lastTimeForApiTime = (long) SP.get(RegisterActivity.this, "http://api.app.example/passport/UserBindThirdPlatform/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(RegisterActivity.this, "http://api.app.example/passport/UserBindThirdPlatform/",
                        lastTimeForApiTime, System.currentTimeMillis());
                int error = user.getError();
                switch (error) {
                    case 0:
                        UserManager.getInstance().setIsLogin(true);
                        user.getData().setMobile(mobileNum);
                        UserManager.getInstance().storeUser(RegisterActivity.this, user);
                        EventBus.getDefault().post(new LoginEvent());
                        finish();
                        break;
                    case 1:
                        T.showShort(RegisterActivity.this, "参数错误");
                        break;
                    case 2:
                        T.showShort(RegisterActivity.this, "该帐号已绑定");
                        break;
                    case 3:
                        T.showShort(RegisterActivity.this, "绑定失败");
                        break;
                    case 4:
                        T.showShort(RegisterActivity.this, "网络错误");
                        break;
                }
            }
        };

        User user = UserManager.getInstance().getUser(this);
        HttpMethods.getInstance().getLoginBindMobile(subscriber, usid, third_platform, mobileNum, CommonUtils.getDevice(this), Const.APP_NAME, verifiedCode, token, user.getData().getNickname(), user.getData().getAvatar());
        // Saves the request start time under the endpoint key, for onNext to work out how long the
        // call took.
        SP.put(this, "http://api.app.example/passport/UserBindThirdPlatform/", System.currentTimeMillis());
    }

    /**
     * 注册
     */
    private void attemptRegister() {
        // On error 0 this starts a login with the same mobile number and hashed password, shows
        // success and finishes. Otherwise a matching error code or password message marks the
        // password red with the password error text, and any other failure shows the server's
        // message.
        TogoSubscriber<User> subscriber = new TogoSubscriber<User>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(User user) {
                long lastTimeForApiTime = (long) SP.get(RegisterActivity.this, "http://api.app.example/passport/UserRegister/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(RegisterActivity.this, "http://api.app.example/passport/UserRegister/",
                        lastTimeForApiTime, System.currentTimeMillis());
                if (user.getError() == 0) {
                    attemptLogin();
                    TextToast.with().show(strRegisterSuccess);
                    finish();
                } else {
                    if (user.getError() == 1449990 || user.getMessage().equals("密码错误")) {
                        editPassword.setTextColor(getResources().getColor(R.color.colorAccent));
                        T.showShort(RegisterActivity.this, strPasswordError);
                    } else {
                        T.showShort(RegisterActivity.this, user.getMessage());
                    }
                }
            }
        };
        HttpMethods.getInstance().getRegister(subscriber, mobileNum, password, verifiedCode, token);
        SP.put(this, "http://api.app.example/passport/UserRegister/", System.currentTimeMillis());
    }

    /**
     * 忘记密码
     */
    private void attemptForget() {
        // Success shows a message and starts a login, whose callback closes the screen; failures
        // are handled as in attemptRegister.
        TogoSubscriber<User> subscriberForget = new TogoSubscriber<User>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(User user) {
                long lastTimeForApiTime = (long) SP.get(RegisterActivity.this, "http://api.app.example/passport/UserChangePwd/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(RegisterActivity.this, "http://api.app.example/passport/UserChangePwd/",
                        lastTimeForApiTime, System.currentTimeMillis());
                if (user.getError() == 0) {
                    TextToast.with().show(strModifyPasswordSuccess);
                    attemptLogin();
                } else {
                    if (user.getError() == 1449990 || user.getMessage().equals("密码错误")) {
                        editPassword.setTextColor(getResources().getColor(R.color.colorAccent));
                        T.showShort(RegisterActivity.this, strPasswordError);
                    } else {
                        T.showShort(RegisterActivity.this, user.getMessage());
                    }
                }
            }
        };
        HttpMethods.getInstance().getForgetPassword(subscriberForget, mobileNum, password, verifiedCode, token);
        SP.put(this, "http://api.app.example/passport/UserChangePwd/", System.currentTimeMillis());
    }

    /**
     * 登录
     */
    private void attemptLogin() {
        // Logs in with the mobile number and hashed password. Error 0 reports the register event
        // with the new user id, stores the user with mobile and hash, marks the user logged in and
        // posts a LoginEvent. The screen closes whether or not login succeeded.
        TogoSubscriber<User> subscriberLogin = new TogoSubscriber<User>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(User user) {
                long lastTimeForApiTime = (long) SP.get(RegisterActivity.this, "http://api.app.example/passport/UserSignIn/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(RegisterActivity.this, "http://api.app.example/passport/UserSignIn/",
                        lastTimeForApiTime, System.currentTimeMillis());
                if (user.getError() == 0) {
                    user_id = user.getData().getUser_id();
                    ConvMobiSDK.doRegisterEvent(user_id, time);
                    user.getData().setMobile(mobileNum);
                    user.getData().setPassword(password);
                    UserManager.getInstance().setIsLogin(true);
                    UserManager.getInstance().storeUser(RegisterActivity.this, user);
                    EventBus.getDefault().post(new LoginEvent());
                }
                finish();
            }
        };
        HttpMethods.getInstance().getLogin(subscriberLogin, mobileNum, password,CommonUtils.getDevice(this), Const.APP_NAME);
        SP.put(this, "http://api.app.example/passport/UserSignIn/", System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under the register page name; onPause ends it with the same name.
        MobclickAgent.onPageStart(strURegister); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Ends page tracking before super.onPause, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd(strURegister);
        MobclickAgent.onPause(this);
        super.onPause();

    }
}
