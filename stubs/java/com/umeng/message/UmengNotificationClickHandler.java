// Stand-in for the Umeng push SDK's notification click handler base class; not the real library.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage message) {
    }
}
