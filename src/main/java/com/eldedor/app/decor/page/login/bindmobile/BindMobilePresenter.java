/*
 * Drives the phone-binding step of login. It reshapes the shared login view into a code-only form,
 * sends a verification code with a 60-second countdown, then binds the phone to a social account
 * and signs the user in. The account's avatar, nickname, openid and union id arrive in a sticky
 * EventBus event and stay in fields until clickLogin sends them with the phone and code held by
 * the base presenter. Each subscription is added to the base's useDisposable container.
 */
package com.eldedor.app.decor.page.login.bindmobile;

import androidx.collection.ArrayMap;

import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.login.BaseLoginPresenter;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.login.LoginContract;
import com.eldedor.app.decor.page.login.event.BindMobileEvent;
import com.eldedor.app.decor.page.login.event.LoginStatusChangeEvent;
import com.eldedor.app.model.profile.bean.UserBean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindMobilePresenter extends BaseLoginPresenter implements LoginContract.Presenter {
    private String mAvatar;
    private String mNickName;
    private String mOpenid;
    private String mUnionId;
    /**
     * Picks the analytics label in clickTimer; it turns false only after a successful send, so
     * failed sends keep the first-fetch label.
     */
    private boolean isFirstGetVerifyCode = true;

    public BindMobilePresenter(LoginContract.View view,
                               String sourceId) {
        super(sourceId, view);
    }

    @Override
    protected void start(boolean isBindView) {
        super.start(isBindView);
        if (isBindView) {
            changeToBindMobileView();
        }
    }

    /**
     * Leaves only the phone and code inputs: the title and button text change, and the password
     * tip, wechat layout and password layout are hidden.
     */
    private void changeToBindMobileView() {
        mView.changeLoginTip("绑定手机号");
        mView.showCodeLayout();
        mView.changeLoginText("登录");
        mView.hidePasswordLoginTip();
        mView.hideWechatLayout();
        mView.hidePasswordLayout();
    }

    @Override
    public void clickTimer() {
        if (isFirstGetVerifyCode) {
            GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
                put("label", "绑定手机号页-获取验证码");
            }});
        } else {
            GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
                put("label", "绑定手机号页-重新获取");
            }});
        }

        // On a send failure the message is shown and Completable.never() replaces the error, so
        // doOnComplete and the countdown never run and the observer gets neither onError nor
        // onComplete until the subscription is disposed.
        mProfileService.sendBindVerifyCode(mMobile)
                .onErrorResumeNext(throwable -> {
                    // 发送失败时提示错误, 不再开始倒计时
                    mView.showMessage(throwable.getMessage());
                    return Completable.never();
                })
                .doOnComplete(() -> {
                    mView.showMessage("验证码发送成功");
                    isFirstGetVerifyCode = false;
                    mView.changeFocusToCode();
                })
                .andThen(Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                        .map(l -> 59 - l)
                        .observeOn(AndroidSchedulers.mainThread())
                )
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mView.uploadCountdownTimer(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error and normal completion both end the countdown the same way.
                        mView.finishCountdownTimer();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishCountdownTimer();
                    }
                });
    }

    @Override
    public void clickLogin() {
        // The four account fields hold whatever the sticky event set; if it never arrived they are
        // still null here.
        mProfileService.bindMobile(mAvatar, mNickName, mUnionId, mOpenid, mMobile, mVerifyCode, mSourceId)
                .subscribe(new SingleObserver<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onSuccess(UserBean user) {
                        addUmengAlias(user.getUserId());
                        loginEvent(user.getUserId());
                        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
                            put("label", "绑定手机号页-登录成功数");
                        }});
                        // The view is closed first, then either the register-success page opens or
                        // a message is shown. For MY_PROFILE the response's new-user flag goes
                        // into the is_register parameter.
                        mView.close();
                        if (Entry.MY_PROFILE.sourceId.equals(mSourceId)) {
                            mView.jumpTo("native://RegisterSuccess?is_register=" + user.getNewUser());
                        } else {
                            mView.showMessage("登录成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void clickForgetPassword() {
        EventBus.getDefault().post(new LoginStatusChangeEvent(194));
        mView.clearVerifyCode();
        mView.clearPassword();
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(BindMobileEvent event) {
        mAvatar = event.getAvatar();
        mNickName = event.getNickname();
        mOpenid = event.getOpenid();
        mUnionId = event.getUnionId();
        // Removing the sticky event keeps a later registration from receiving the same account
        // data again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
