/*
 * Drives the verification-code login screen: when it becomes visible it puts the shared login view
 * into code mode and shows any message passed in. It offers three paths: request a code and run a
 * 60-second countdown, log in with mobile and code, or authorize through WeChat and then log in on
 * the server or go on to bind a mobile. mMobile, mVerifyCode, mSourceId, mProfileService and mView
 * come from BaseLoginPresenter, and every subscription is added to useDisposable(). The last
 * MobileChangeEvent is kept so that destroyView can remove that sticky event from EventBus.
 */
package com.eldedor.app.decor.page.login.code;

import androidx.collection.ArrayMap;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.view.ClickUtils;
import com.eldedor.app.decor.page.login.BaseLoginPresenter;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.login.LoginContract;
import com.eldedor.app.decor.page.login.event.BindMobileEvent;
import com.eldedor.app.decor.page.login.event.LoginStatusChangeEvent;
import com.eldedor.app.decor.page.login.event.MobileChangeEvent;
import com.eldedor.app.model.profile.bean.UserBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录
 *
 */
public class CodeLoginPresenter extends BaseLoginPresenter implements LoginContract.Presenter {

    /**
     * Created lazily on the first WeChat click that is not a double click, then reused for later
     * authorizations.
     */
    private UMShareAPI mUmShareAPI;
    /**
     * Steps through the two-phase WeChat flow in mUmAuthListener. 0 means the next onComplete is
     * the OAuth verify result, and 1 means it is the user-info result. It goes back to 0 after the
     * second phase, on error and on cancel.
     */
    private int mWeChatState = 0;
    /**
     * Chooses the tracking label in clickTimer. It is cleared only once a code has been sent
     * successfully, so a failed first request is still tracked as a first request.
     */
    private boolean isFirstGetVerifyCode = true;

    /**
     * Optional message shown each time start runs with isUserVisible true, provided ValidateKit
     * reports it not empty.
     */
    @Nullable
    private final String mLoginMsg;
    /**
     * Latest MobileChangeEvent received, held only so destroyView can remove it from the sticky
     * store.
     */
    private MobileChangeEvent mMobileChangeEvent;

    public CodeLoginPresenter(LoginContract.View view, String sourceId, @Nullable String loginMsg) {
        super(sourceId,view);
        this.mLoginMsg = loginMsg;
    }

    @Override
    protected void start(boolean isUserVisible) {
        super.start(isUserVisible);
        if (isUserVisible) {
            this.changeToLoginWithCodeView();
            if (ValidateKit.assertNotEmpty(mLoginMsg)) {
                this.mView.showMessage(mLoginMsg);
            }
        }
    }

    /**
     * 验证码登录视图
     */
    private void changeToLoginWithCodeView() {
        mView.changeLoginTip("登录/注册");

        mView.showCodeLayout();
        mView.changeLoginText("登录");
        mView.showWechatLayout();
        mView.hidePasswordLayout();
    }

    /**
     * Stores the event before delegating to the base handler, so the sticky copy can be removed
     * when the view is destroyed.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MobileChangeEvent event) {
        mMobileChangeEvent = event;
        super.onEventMainThread(event);
    }

    /**
     * Sends a code for mMobile and, only after the send completes, drives the countdown text once
     * per second.
     */
    @Override
    public void clickTimer() {
        if (isFirstGetVerifyCode) {
            GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {
                {
                    put("label", "登录页-获取验证码");
                }
            });
        } else {
            GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {
                {
                    put("label", "登录页-重新获取");
                }
            });
        }
        // Order matters: andThen subscribes to the interval only after sendLoginVerifyCode
        // completes. The success message, flag change and focus move therefore happen before the
        // first tick.
        mProfileService
                .sendLoginVerifyCode(mMobile)
                .onErrorResumeNext(throwable -> {
                    mView.showMessage(throwable.getMessage());
                    return Completable.never();
                })
                .doOnComplete(() -> {
                    mView.showMessage("验证码发送成功");
                    isFirstGetVerifyCode = false;
                    mView.changeFocusToCode();
                })
                .andThen(Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS))
                .map(start -> 60 - 1 - start)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onNext(Long timer) {
                        mView.uploadCountdownTimer(timer + "s");
                    }

                    // Both termination paths reset the countdown UI. This includes an error raised
                    // after the send has succeeded.
                    @Override
                    public void onError(Throwable e) {
                        mView.finishCountdownTimer();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishCountdownTimer();
                    }
                });
    }

    /**
     * Logs in with the current mobile, code and source id. On failure it only shows the error
     * text, and the screen stays open.
     */
    @Override
    public void clickLogin() {
        mProfileService
                .loginWithCode(mMobile, mVerifyCode, mSourceId)
                .subscribe(new SingleObserver<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }
                    @Override
                    public void onSuccess(UserBean userBean) {
                        // Work runs in this order: alias registration, login event, tracking, then
                        // closing the view before the success navigation or message.
                        addUmengAlias(userBean.getUserId());
                        loginEvent(userBean.getUserId());
                        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {
                            {
                                put("label", "登录页-登录成功数");
                            }
                        });
                        mView.close();
                        // Only the MY_PROFILE entry goes to the register-success page, passing the
                        // user's new-user value as is_register. Every other source just shows a
                        // toast.
                        if (Entry.MY_PROFILE.sourceId.equals(mSourceId)){
                            mView.jumpTo("native://RegisterSuccess?is_register="+userBean.getNewUser());
                        }else{
                            mView.showMessage("登录成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Posts a login status change with code 194 and clears both input fields, so nothing typed
     * carries over to the next mode.
     */
    @Override
    public void clickForgetPassword() {
        EventBus.getDefault().post(new LoginStatusChangeEvent(194));
        mView.clearVerifyCode();
        mView.clearPassword();
    }

    @Override
    public void clickWechat() {
        // Double clicks only show a warning, which keeps a second authorization from starting
        // while one is in flight.
        if (!ClickUtils.isDoubleClick()) {
            if (mUmShareAPI == null) {
                // isNeedAuthOnGetUserInfo(true) is set on the config before it is attached to the
                // lazily created API instance.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                mUmShareAPI = UMShareAPI.get(mView.getActivity());
                mUmShareAPI.setShareConfig(config);
            }
            // Starts phase one of the flow. The same listener later receives the platform-info
            // callback as well.
            mUmShareAPI.doOauthVerify(mView.getActivity(), SHARE_MEDIA.WEIXIN, mUmAuthListener);
        } else {
            mView.showMessage("请勿多次点击");
        }
    }

    /**
     * Sends the WeChat identity to the server. A positive user id means an existing account is
     * logged in, and any other id means a mobile must be bound first.
     */
    private void loginWithWeChat(String openId, String unionId,
                                 String avatar, String nickname) {
        mProfileService
                .loginWithWechat(openId, unionId, avatar, nickname)
                .subscribe(new SingleObserver<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onSuccess(final UserBean userBean) {
                        // A user id of 0 or below counts as no linked account.
                        if (userBean.getUserId() > 0) {
                            addUmengAlias(userBean.getUserId());
                            loginEvent(userBean.getUserId());
                            GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {
                                {
                                    put("label", "微信登录-登录");
                                }
                            });
                            if (Entry.MY_PROFILE.sourceId.equals(mSourceId)){
                                mView.jumpTo("native://RegisterSuccess?is_register="+userBean.getNewUser());
                            }else {
                                mView.showMessage("登录成功");
                            }
                           mView.close();
                        } else {
                            // The WeChat profile is passed on so the bind step can create the
                            // account without authorizing again.
                            toBindMobile(avatar, nickname, openId, unionId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMessage(e.getMessage());
                    }
                });
    }

    private void toBindMobile(String avatarUrl, String nickname,
            String openId, String unionId) {
        // Posted as sticky before the status change, so a subscriber that registers in response to
        // the status change still receives the WeChat data.
        EventBus.getDefault().postSticky(new BindMobileEvent(avatarUrl,nickname , openId, unionId));
        EventBus.getDefault().post(new LoginStatusChangeEvent(196));
    }

    /**
     * Unregisters from EventBus before removing the sticky event so this presenter no longer gets
     * events. The sticky removal is skipped if no MobileChangeEvent ever arrived.
     */
    @Override
    public void destroyView() {
        EventBus.getDefault().unregister(this);
        if (mMobileChangeEvent != null) {
            EventBus.getDefault().removeStickyEvent(mMobileChangeEvent);
        }
        super.destroyView();
    }

    /**
     * Handles both the OAuth verify result and the later platform-info result, using mWeChatState
     * to tell them apart.
     */
    private UMAuthListener mUmAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A null result map returns before mWeChatState changes, so the phase stays where it
            // was.
            if (map == null) {
                return;
            }
            if (mWeChatState == 0) {
                mWeChatState = 1;
                // Only WEIXIN is handled. For any other platform the state is flipped but no
                // request is made.
                switch (share_media) {
                    case WEIXIN:
                        mUmShareAPI.getPlatformInfo(mView.getActivity(), SHARE_MEDIA.WEIXIN, mUmAuthListener);
                        break;
                }
            } else {
                mWeChatState = 0;
                switch (share_media) {
                    case WEIXIN:
                        // Reads the profile fields by key from the user-info result. A missing key
                        // yields null, which is passed on to loginWithWeChat.
                        final String openId = map.get("openid");
                        final String unionId = map.get("unionid");
                        final String iconUrl = map.get("iconurl");
                        final String nickname = map.get("name");
                        loginWithWeChat(openId, unionId, iconUrl, nickname);
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Resetting here lets the next click start again from phase one.
            mWeChatState = 0;
            mView.showMessage(share_media.name() + "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            mWeChatState = 0;
            mView.showMessage(share_media.name() + "授权取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {}
    };
}
