/*
 * Holds the third-party identity from the activity and combines it with the number and code typed
 * in the view to call the profile service. clickCountDown checks the number before requesting a
 * code and starting the countdown. A successful bind registers a push alias, records a statistic,
 * sets RESULT_OK and closes the screen. Each service callback first checks noActive and drops the
 * result if the view is no longer active.
 */
package com.eldedor.app.decor.page.bindmobile;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.helper.Validator;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

class BindMobilePresenter extends BasePresenter implements BindMobileContract.Presenter {

    private BindMobileContract.View mView;
    private ProfileInterface mProfileService;
    private final String mUnionId;
    private final String mAvatar;
    private final String mNickName;
    private final String mOpenid;
    private String mSourceId;

    BindMobilePresenter(BindMobileContract.View bindMobileView,
                        String mUnionId,
                        String mAvatar,
                        String mNickName,
                        String mOpenid,
                        String mSourceId) {
        mView = bindMobileView;
        this.mUnionId = mUnionId;
        this.mAvatar = mAvatar;
        this.mNickName = mNickName;
        this.mOpenid = mOpenid;
        this.mSourceId = mSourceId;
        // The profile service is fetched once, when the presenter is built.
        mProfileService = ModelFactory.getProfileService();
    }

    @Override
    public void sendVerifyCodeByMobile(String mobile) {
        // Success and failure both only show the returned message; the countdown has already
        // started regardless of the outcome.
        mProfileService.sendRegisterVerifyCode(mobile, new ProfileInterface.sendVerifyCodeCallBack() {
            @Override
            public void onSuccess(String message) {
                // Skips the result when the view is no longer active.
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
            }

            @Override
            public void onFailed(int code, String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
            }
        });
    }

    @Override
    public void bindMobile(String phoneNumber, String code) {
        // Argument order is avatar, nickname, union id, openid, phone, code, source id, and it
        // must match the service signature.
        mProfileService.bindMobile(mAvatar, mNickName, mUnionId, mOpenid, phoneNumber, code, mSourceId, new ProfileInterface.BindWithMobileCallBack() {
            @Override
            public void onSuccess(String message, @NonNull UserBean bean) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
                // The int user id becomes the alias string; the statistic receives it as a string
                // too, via concatenation with "".
                addUmengAlias(bean.getUserId());
                Statistics.onElectricitySupplierRegister(mView.getActivity(), bean.getUserId() + "");
                // The result is set before close so the caller receives RESULT_OK when the
                // activity finishes through onBackPressed.
                mView.getActivity().setResult(Activity.RESULT_OK);
                mView.close();
            }

            @Override
            public void onFailed(int code, String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);

            }
        });
    }

    @Override
    public void clickCountDown(String phoneNumber) {
        // Checks run in order, blank first, then format; each failure shows a fixed message and
        // returns before any request or countdown.
        if (Empty.isEmpty(phoneNumber)) {
            mView.showMessage("手机号不能为空");
            return;
        }
        if (!Validator.isMobilePhoneNumber(phoneNumber)) {
            mView.showMessage("手机号有误，请重新填写");
            return;
        }
        sendVerifyCodeByMobile(phoneNumber);
        // The countdown starts right after the request is sent, without waiting for its callback.
        mView.startCountTimerTimer();
    }

    /**
     * Registers the user id as a push alias under the fixed type "UserType"; the callback only
     * logs the outcome.
     */
    private void addUmengAlias(int userId) {
        //友盟推送标签别名
        PushAgent.getInstance(mView.getActivity()).addAlias(userId + "", "UserType", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean status, String message) {
                Log.d("TEST", "message：" + message);
            }
        });
    }

    /**
     * Nothing to load at start; all work is triggered by view input.
     */
    @Override
    public void start(boolean firstTime) {
    }
}
