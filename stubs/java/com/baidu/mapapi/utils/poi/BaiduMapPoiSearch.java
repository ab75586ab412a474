// Stand-in for the Baidu map SDK's hand-off to the Baidu Map app; not the real library. The app
// is not installed here, so the call always throws, as the real one does without the app.
package com.baidu.mapapi.utils.poi;

import android.content.Context;

public class BaiduMapPoiSearch {

    public static void openBaiduMapPoiNearbySearch(PoiParaOption option, Context context) {
        throw new IllegalStateException("stand-in: the Baidu Map app is not installed");
    }
}
