// Stand-in for the Umeng common SDK's configuration; not the real library. Settings are ignored.
package com.umeng.commonsdk;

public class UMConfigure {

    public static void setEncryptEnabled(boolean enabled) {
    }
}
