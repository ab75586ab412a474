// Stand-in for the Baidu map SDK's "get the Baidu Map app" helper; not the real library. Opens
// nothing.
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
    }
}
