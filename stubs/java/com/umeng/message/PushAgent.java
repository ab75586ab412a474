// Stand-in for the Umeng push SDK; not the real library. There is no push service: the device
// never registers (empty registration id), no message arrives, and alias requests report failure.
// The message handler set by the app is kept, as the SDK keeps it to hand messages to.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static PushAgent sInstance;

    private final TagManager mTagManager = new TagManager();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void enable() {
    }

    public String getRegistrationId() {
        return "";
    }

    public void addAlias(String alias, String aliasType, final UTrack.ICallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(false, "stand-in: no push service");
            }
        });
    }

    private UmengMessageHandler mMessageHandler;

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public TagManager getTagManager() {
        return mTagManager;
    }
}
