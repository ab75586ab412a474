// Stand-in for the Umeng push SDK's message handler base class; not the real library. No push
// message ever arrives, so these are only called by subclasses.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }

    public void handleMessage(Context context, UMessage message) {
    }
}
