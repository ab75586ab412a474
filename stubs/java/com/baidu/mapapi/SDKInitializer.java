// Stand-in for the Baidu map SDK's initializer; not the real library. There is no map engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
