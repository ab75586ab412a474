/*
 * Runs the login screen, with two paths that both end with a LoginEvent and finish(). On the phone
 * path, isValid checks and hashes the input, attemptLogin sends it through HttpMethods, and an
 * error code of 0 stores the user and signature. On the third-party path, authPlatform starts
 * OAuth and umAuthListener reads the platform id, then attemptIsBind asks the server whether that
 * id is bound. A bound account logs in; an unbound one triggers a profile fetch that opens
 * RegisterActivity to bind. state_login tells the shared listener which of the two callbacks it is
 * handling, and onActivityResult must forward results to umShareAPI or no OAuth callback arrives.
 */
package com.norvonia.togo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.norvonia.togo.bean.User;
import com.norvonia.togo.event.LoginEvent;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.AESUtils;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.LoginLayout;
import com.norvonia.togo.widget.toast.TextToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen: phone/password login and third-party login via QQ, WeChat and Weibo.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Set from ButterKnife.bind in onCreate and released in onDestroy, so bound views must not be
     * touched after that.
     */
    private Unbinder unbinder;
    public static final int TYPE_QQ    = 1;
    public static final int TYPE_WECHAT = 2;
    public static final int TYPE_SINA  = 3;

    //Toolbar
    @BindView(R.id.toolbar)           Toolbar  toolbar;
    @BindView(R.id.toolbar_cancel)    ImageView imgCancel;
    @BindView(R.id.toolbar_register)  TextView  tvRegister;
    //EditText
    @BindView(R.id.ac_login_edit_phone)     EditText editPhone;
    @BindView(R.id.ac_login_edit_password) EditText editPassword;
    //Button
    @BindView(R.id.ac_login_btn_login) Button btnLogin;
    //TextView
    @BindView(R.id.ac_login_tv_forget_password) TextView tvForgetPassword;
    //third-party login entries
    @BindView(R.id.ac_login_view_qq)         LoginLayout viewQQ;
    @BindView(R.id.ac_login_view_wechat)     LoginLayout viewWechat;
    @BindView(R.id.ac_login_view_sina)       LoginLayout viewSina;
    //BindDrawable
    @BindDrawable(R.drawable.ic_login_qq)        Drawable drawQQ;
    @BindDrawable(R.drawable.ic_login_wechat)    Drawable drawWechat;
    @BindDrawable(R.drawable.ic_login_sina)      Drawable drawSina;
    //BindString
    @BindString(R.string.ac_login_login_success)           String strTipLoginSuccess;
    @BindString(R.string.ac_login_false_password_length_tip) String strFalsePasswordLength;
    @BindString(R.string.ac_login_mobile_error)             String strMobileError;
    @BindString(R.string.ac_login_password_error)           String strPasswordError;
    @BindString(R.string.qq)        String strQQ;
    @BindString(R.string.wechat)    String strWechat;
    @BindString(R.string.sina)      String strSina;

    /**
     * One listener serves both the OAuth call and the later getPlatformInfo call. authPlatform
     * resets this flag to 0, and the first completion sets it to 1, so the next completion is
     * treated as profile data.
     */
    private int    state_login = 0;    //0: authorizing, 1: fetching platform info
    /**
     * Filled only when a phone login succeeds, and used as the id for the analytics sign-in calls.
     */
    private String user_id;
    /**
     * Set by isValid from the trimmed field text, then stored by handlerLoginMessage after a
     * successful login.
     */
    private String mobile;
    /**
     * Holds the trimmed input until isValid passes, then the md5 hash; that hash is what gets sent
     * and stored.
     */
    private String password;
    //third-party user id
    private String usid;
    /**
     * The platform chosen in authPlatform, reused by attemptIsBind when it requests the platform
     * profile.
     */
    private SHARE_MEDIA platform;
    private UMShareAPI  umShareAPI;
    private Map<String, String> dataAuth;
    /**
     * The server's name for the chosen platform, sent to the binding check and passed on to
     * RegisterActivity.
     */
    private String third_platform;
    //third-party profile
    private String avatar;
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before initView and initListener, because both read the bound views,
        // drawables and strings.
        unbinder = ButterKnife.bind(this);
        // Registration lets onEventMainThread receive LoginEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Must exist before any third-party click or any forwarded activity result.
        umShareAPI = UMShareAPI.get(this);
    }

    private void initView() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Each LoginLayout entry gets its label and icon here, not from the layout file.
        viewQQ.setText(strQQ);
        viewQQ.setImageDrawable(drawQQ);
        viewWechat.setText(strWechat);
        viewWechat.setImageDrawable(drawWechat);
        viewSina.setText(strSina);
        viewSina.setImageDrawable(drawSina);
    }

    private void initListener() {
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resets the colour that isValid turns to the accent colour on a mobile error,
                // once the user edits the field.
                editPhone.setTextColor(Color.parseColor("#444444"));

                String mobile   = s.toString();
                String password = editPassword.getText().toString();
                // The button is enabled only when both fields are non-empty, for example "138"
                // with an empty password leaves it disabled. Length rules are checked later, in
                // isValid.
                if (mobile.length() > 0 && password.length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                String mobile   = editPhone.getText().toString();
                // Same reset for the password field, which isValid or a wrong-password reply may
                // have coloured.
                editPassword.setTextColor(Color.parseColor("#444444"));
                if (password.length() > 0 && mobile.length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
    }


    @OnClick(R.id.ac_login_btn_login)
    void onVerify() {
        // Hides the keyboard first, so the validation hints are not covered.
        CommonUtils.hideInput(this, editPassword);
        // isValid also fills mobile and password and hashes the password, so attemptLogin relies
        // on it having returned true.
        if (isValid()) {
            attemptLogin();
        }
    }

    @OnClick(R.id.toolbar_cancel)
    void onCancel() {
        finish();
    }

    @OnClick(R.id.toolbar_register)
    void onRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra(RegisterActivity.CATEGORY_ID, RegisterActivity.CATEGORY_REGISTER);
        startActivity(intent);
        // Records an analytics event when the user opens the register screen.
        MobclickAgent.onEvent(this, "register");
    }

    @OnClick(R.id.ac_login_tv_forget_password)
    void onForget() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra(RegisterActivity.CATEGORY_ID, RegisterActivity.CATEGORY_FORGET);
        startActivity(intent);
        MobclickAgent.onEvent(this, "forget_password");
    }


    @OnClick(R.id.ac_login_view_qq)
    void onQQClick() {
        authPlatform(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.ac_login_view_wechat)
    void onWechatClick() {
        authPlatform(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.ac_login_view_sina)
    void onSinaClick() {
        authPlatform(SHARE_MEDIA.SINA);
    }

    //Starts third-party authorization; the listener then checks whether the account is bound
    private void authPlatform(SHARE_MEDIA type) {
        // The reset is needed because an earlier attempt may have left the flag at 1, which would
        // make the new authorization look like profile data.
        state_login = 0;
        this.platform = type;
        umShareAPI.doOauthVerify(this, platform, umAuthListener);
        // Maps the SDK enum to the platform names sent to the server; any other value keeps the
        // previous third_platform.
        switch (type) {
            case QQ:
                third_platform = "qq";
                break;
            case WEIXIN:
                third_platform = "weixin";
                break;
            case SINA:
                third_platform = "weibo";
                break;
        }
    }

    //Phone/password login
    private void attemptLogin() {
        TogoSubscriber<User> subscriber = new TogoSubscriber<User>() {
            @Override
            public void onNext(User user) {

                //record the request duration
                long lastTime = (long) SP.get(LoginActivity.this, "http://api.store.example/passport/UserSignIn/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(LoginActivity.this, "http://api.store.example/passport/UserSignIn/", lastTime, System.currentTimeMillis());

                Log.e(LoginActivity.this.toString(), user.toString());

                // Error 0 means success: the user record with mobile and hash is saved first, then
                // the signature, the analytics sign-in and the LoginEvent.
                if (user.getError() == 0) {
                    handlerLoginMessage(user);
                    Log.d("aa", "Login");

                    user_id = user.getData().getUser_id();
                    String signature = user.getData().getSignature();
                    SP.put(LoginActivity.this, "SP_SIGNATURE", signature);

                    // Reports the login with the user id to the conversion SDK and to analytics.
                    ConvMobiSDK.doLoginEvent(user_id, 0L);
                    MobclickAgent.onProfileSignIn(user_id);
                    MobclickAgent.onEvent(LoginActivity.this, "login");
                    // Every registered subscriber receives this event, including this activity's
                    // own onEventMainThread.
                    EventBus.getDefault().post(new LoginEvent());

                    T.showShort(LoginActivity.this, strTipLoginSuccess);
                    finish();

                } else if (user.getError() == 1449990 || user.getMessage().equals("\u5bc6\u7801\u9519\u8bef")) {
                    editPassword.setTextColor(getResources().getColor(R.color.colorAccent));
                    T.showShort(LoginActivity.this, strPasswordError);
                } else {
                    // Any other failure shows the server's own message.
                    T.showShort(LoginActivity.this, user.getMessage());
                }
            }

        };
        // Sends the hashed password together with the device id and app name; the reply arrives in
        // the subscriber's onNext.
        HttpMethods.getInstance().getLogin(subscriber, mobile, password, CommonUtils.getDevice(this), Const.APP_NAME);
        // The send time is stored under the endpoint key right after the request is issued, for
        // the duration measurement in onNext.
        SP.put(this, "http://api.store.example/passport/UserSignIn/", System.currentTimeMillis());
    }

    //Checks whether the third-party account is bound to a user
    private void attemptIsBind() {
        // Posts the platform user id, device id, platform name and app name, then parses the reply
        // with Gson into a User to branch on its error code.
        OkHttpUtils
                .post()
                .url(HttpMethods.getBaseUrl() + "passport/IsUserBindThirdPlatform/")
                .addParams("usid", usid)
                .addParams("uuid", CommonUtils.getDevice(this))
                .addParams("third_platform", third_platform)
                .addParams("app_name", Const.APP_NAME)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Shows the exception message for transport failures; the login state is
                        // not touched.
                        T.showLong(LoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        User user = gson.fromJson(response, User.class);
                        int  error = user.getError();

                        // 0 means bound, so the user logs in without a mobile or password being
                        // stored. 2 means not bound, so the profile is requested, and it comes
                        // back to umAuthListener with state_login already 1. Codes 1, 4 and any
                        // others show fixed hints.
                        switch (error) {
                            case 0:
                                UserManager.getInstance().setIsLogin(true);
                                UserManager.getInstance().storeUser(LoginActivity.this, user);

                                String signature = user.getData().getSignature();
                                SP.put(LoginActivity.this, "SP_SIGNATURE", signature);

                                EventBus.getDefault().post(new LoginEvent());
                                finish();
                                break;
                            case 2:
                                //not bound yet: fetch the profile, then go to binding
                                umShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener);
                                break;
                            case 1:
                                T.showShort(LoginActivity.this, "\u53c2\u6570\u5f02\u5e38");
                                break;
                            case 4:
                                T.showShort(LoginActivity.this, "\u7f51\u7edc\u5f02\u5e38");
                                break;
                            default:
                                T.showShort(LoginActivity.this, "\u9519\u8bef");
                        }
                    }
                });
    }

    /**
     * The same callback handles both OAuth completion and profile completion, and state_login
     * picks the branch.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // A completion with a null map is ignored, and the state does not advance.
            if (map != null) {
                if (state_login == 0) {
                    //authorization finished: read the platform user id
                    state_login = 1;
                    // QQ and WeChat return the user id under "openid" and Sina under "uid";
                    // attemptIsBind sends it as usid.
                    switch (platform) {
                        case QQ:
                            usid = CommonUtils.getValueFromMap(map, "openid");
                            break;
                        case WEIXIN:
                            usid = CommonUtils.getValueFromMap(map, "openid");
                            break;
                        case SINA:
                            usid = CommonUtils.getValueFromMap(map, "uid");
                            break;
                    }
                    attemptIsBind();
                } else {
                    //platform info received: read avatar and nickname
                    switch (platform) {
                        case QQ:
                            LoginActivity.this.avatar = CommonUtils.getValueFromMap(map, "profile_image_url");
                            LoginActivity.this.nickname = CommonUtils.getValueFromMap(map, "screen_name");
                            break;
                        case WEIXIN:
                            LoginActivity.this.avatar = CommonUtils.getValueFromMap(map, "headimgurl");
                            LoginActivity.this.nickname = CommonUtils.getValueFromMap(map, "nickname");
                            break;
                        case SINA:
                            // The Sina profile comes back as a JSON string under "result", so it
                            // is parsed rather than read key by key.
                            String result = map.get("result");
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(result);
                                LoginActivity.this.avatar = jsonObject.getString("profile_image_url");
                                LoginActivity.this.nickname = jsonObject.getString("screen_name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    // Stores a User that carries only avatar and nickname through UserManager,
                    // before the binding screen opens.
                    User                user = new User();
                    User.DataBean data = new User.DataBean();
                    data.setAvatar(avatar);
                    data.setNickname(nickname);
                    user.setData(data);
                    UserManager.getInstance().storeUser(LoginActivity.this, user);

                    //open the binding screen with the third-party id
                    Bundle bundle = new Bundle();
                    bundle.putInt(RegisterActivity.CATEGORY_ID, RegisterActivity.CATEGORY_REGISTER_OTHER);
                    bundle.putString(RegisterActivity.USID, usid);
                    bundle.putString(RegisterActivity.THIRD_PLATFORM, third_platform);
                    ActivityUtils.startActivity(LoginActivity.this, RegisterActivity.class, bundle);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Shows the platform's enum name plus a fixed suffix; the flag stays as it was, and
            // the next click resets it.
            Toast.makeText(getApplicationContext(), share_media.name() + "\u6388\u6743\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), share_media.name() + "\u6388\u6743\u53d6\u6d88", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Validates the entered mobile and password and shows a hint when invalid.
     * @return boolean
     */
    private boolean isValid() {
        // Both fields are trimmed. The mobile needs at least 11 characters and the password 6 to
        // 20 inclusive. For example, "1380013800" (10 characters) shows the mobile error; an
        // 11-digit number with "abc12" (5 characters) shows the length hint. An empty mobile or
        // password returns false with no hint.
        boolean valid = false;
        mobile = editPhone.getText().toString().trim();
        password = editPassword.getText().toString().trim();

        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() < 11) {
                T.showShort(this, strMobileError);
                editPhone.setTextColor(getResources().getColor(R.color.colorAccent));
            } else if (!TextUtils.isEmpty(password)) {
                if (password.length() < 6 || password.length() > 20) {
                    TextToast.with().show(strFalsePasswordLength);
                    editPassword.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    valid = true;
                    // Hashing happens here, only on the true path, which is why attemptLogin never
                    // sees plain text.
                    md5Password();
                }
            }
        }
        return valid;
    }

    private void md5Password() {
        // Replaces the field in place, so password holds the hash from this point on.
        password = AESUtils.md5(password);
    }

    //Stores the logged-in user
    private void handlerLoginMessage(User user) {
        // Saves the mobile on its own and puts the mobile and hashed password into the server's
        // user data before storing it and marking the user logged in.
        SP.put(this, "SP_MOBILE", mobile);
        user.getData().setMobile(mobile);
        user.getData().setPassword(password);
        UserManager.getInstance().storeUser(this, user);
        UserManager.getInstance().setIsLogin(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering here match the bind and register calls in onCreate.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //forward the authorization result
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus delivers this on the main thread for any posted LoginEvent, so this screen closes
     * once a login completes.
     */
    public void onEventMainThread(LoginEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart("\u767b\u5f55");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u767b\u5f55");
        MobclickAgent.onPause(this);
    }

}
