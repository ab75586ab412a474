/*
 * Starts WeChat login authorization through the Umeng share API and relays the result to an
 * AuthCallBack. It checks that WeChat is installed before requesting authorization, so the
 * callback gets exactly one outcome: data, cancel or an error message.
 */
package com.eldedor.app.decor.util;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 功能描述：
 * 微信登录验证.
 *
 */

public class Auth {
    /**
     * 第三方登录授权
     *
     * @param activity 传入activity
     */
    public static void authWechat(@NonNull final Activity activity, @NonNull final AuthCallBack callBack) {
        UMShareAPI umAuthAPI = UMShareAPI.get(activity);
        // When WeChat is missing, the callback gets an error and OAuth is never started.
        boolean isInstall = umAuthAPI.isInstall(activity, SHARE_MEDIA.WEIXIN);
        if(!isInstall){
            callBack.onError("未安装微信");
            return;
        }
        // Umeng calls this listener back; onStart is ignored and every other outcome is forwarded.
        umAuthAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Logs the returned authorization fields before passing the same map on.
                Logger.d(map);
                callBack.onComplete(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only the throwable's message is forwarded, and that message can be null.
                callBack.onError(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                callBack.onCancel();
            }
        });
    }

}
