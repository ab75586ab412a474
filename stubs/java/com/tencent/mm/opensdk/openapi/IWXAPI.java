// Stand-in for the WeChat Open SDK's API interface; not the real library. The served SDK
// (com.tencent.mm.opensdk:wechat-sdk-android) no longer has isWXAppSupportAPI(), which the app
// calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
