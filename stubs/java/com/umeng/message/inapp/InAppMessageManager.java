// Stand-in for the Umeng push SDK's in-app messages; not the real library. No card message is
// ever shown; the main activity path is kept for UmengSplashMessageActivity.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {

    private static final InAppMessageManager INSTANCE = new InAppMessageManager();

    private volatile String mMainActivityPath;

    public static InAppMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setMainActivityPath(String path) {
        mMainActivityPath = path;
    }

    String getMainActivityPath() {
        return mMainActivityPath;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
