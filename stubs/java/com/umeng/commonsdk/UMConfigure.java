// Stand-in for the Umeng common SDK's configuration; not the real library. Settings are ignored.
package com.umeng.commonsdk;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(android.content.Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
