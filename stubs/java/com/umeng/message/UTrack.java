// Stand-in for the Umeng push SDK's message statistics; not the real library. Nothing is sent.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage message) {
    }

    public void trackMsgDismissed(UMessage message) {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
