// Stand-in for the Xiaoneng (Ntalker) customer-service chat SDK; not the real library. There is
// no chat service: init and startChat return an error code and no chat window opens.
package cn.xiaoneng.uiapi;

import android.content.Context;

public class Ntalker {

    /** Returned for every request: the chat service is not available. */
    private static final int ERROR_NOT_AVAILABLE = -1;

    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return ERROR_NOT_AVAILABLE;
    }

    public int enableDebug(boolean enable) {
        return 0;
    }

    public void setSDKListener(XNSDKListener listener) {
    }

    public int startChat(Context context, String settingId, String groupName, String kefuId,
                         Object chatParams, Object itemParams, boolean showGoods) {
        return ERROR_NOT_AVAILABLE;
    }
}
