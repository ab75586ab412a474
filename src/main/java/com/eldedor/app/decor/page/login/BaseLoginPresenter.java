/*
 * Holds the login inputs shared by login presenters and keeps the mobile number in step with other
 * registered instances through a sticky MobileChangeEvent on EventBus. start registers for events
 * and destroyView unregisters, so events arrive only between those calls. Each text callback
 * stores its input, and the mobile and code callbacks then recompute whether login is enabled.
 * After a login, loginEvent posts LoginSuccessEvent, sets the GrowingIO user id once the account
 * id arrives, and records statistics.
 */
package com.eldedor.app.decor.page.login;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.growingio.android.sdk.collection.GrowingIO;
import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.login.event.LoginSuccessEvent;
import com.eldedor.app.decor.page.login.event.MobileChangeEvent;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLoginPresenter extends BasePresenter {
    /**
     * Set when this instance posts its own mobile change, so the echo of that sticky event back to
     * itself is ignored once.
     */
    private boolean isSource = false;
    /**
     * Set when a mobile change came from another instance, so the text change it causes is not
     * posted again.
     */
    private boolean isMobileChange = false;

    protected final String mSourceId;
    protected LoginContract.View mView;
    protected ProfileInterface mProfileService;

    protected String mMobile;//手机号
    protected String mVerifyCode;//验证码
    protected String mPassword;//密码

    protected BaseLoginPresenter(String source, LoginContract.View view) {
        mSourceId = source;
        this.mView = view;
        mProfileService = ModelFactory.getProfileService();
    }

    /**
     * 在线咨询
     */
    public void clickConsultative() {
        mView.gotoQiyuService();
    }

    public void clickWechat() {
    }

    @Override
    protected void start(boolean account) {
        // EventBus throws if the same subscriber registers twice, so repeated start calls are
        // guarded. Being sticky, the last posted mobile is delivered as soon as registration
        // happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MobileChangeEvent event) {
        // Example: A posts "138" and receives it with isSource true, so it only clears the flag; B
        // receives it with isSource false, marks isMobileChange and pushes "138" to its view.
        if (isSource) {
            isSource = false;
        } else {
            isMobileChange = true;
            mView.changeMobile(event.getMobile());
        }
    }

    public void onMobileTextChange(String phone) {
        mMobile = phone;
        // If changeMobile feeds the text back through here, this branch consumes the flag once and
        // skips reposting, which stops an endless exchange between instances.
        if (isMobileChange) {
            isMobileChange = false;
        } else {
            isSource = true;
            EventBus.getDefault().postSticky(new MobileChangeEvent(phone));
        }
        textChange();
    }

    public void onCodeTextChange(String code) {
        mVerifyCode = code;

        textChange();
    }

    private void textChange() {
        // Login is enabled only while both mobile and code pass assertNotEmpty; the password takes
        // no part in this check.
        if (ValidateKit.assertNotEmpty(mMobile) && ValidateKit.assertNotEmpty(mVerifyCode)) {
            mView.loginEnable();
        } else {
            mView.loginDisable();
        }
    }

    public void onPasswordTextChange(String password) {
        mPassword = password;
    }

    protected void addUmengAlias(int accountType) {
        // The account type, as a string, is the alias under the "UserType" alias type; the result
        // callback only logs.
        PushAgent.getInstance(mView.getActivity()).addAlias(accountType + "", "UserType", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.d("TEST", "message：" + s);
            }
        });
    }

    /**
     * 登录结果
     */
    protected void loginEvent(int accountType) {
        EventBus.getDefault().post(new LoginSuccessEvent());
        // The account id arrives asynchronously; if the call fails, the GrowingIO user id is left
        // as it was.
        mProfileService.getAccountId(new ProfileInterface.GetAccountIdCallBack() {
            @Override
            public void onSuccess(@NonNull String accountId) {
                GrowingIO.getInstance().setUserId(accountId);
            }

            @Override
            public void onFailed(int i, @NonNull String s) {

            }
        });
        Statistics.onElectricitySupplierLogin(mView.getActivity(), accountType + "");
    }

    @Override
    public void destroyView() {
        EventBus.getDefault().unregister(this);
        super.destroyView();
    }
}
