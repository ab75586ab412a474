// Stand-in for the Umeng push SDK's in-app message callback; not the real library.
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onColse();
}
