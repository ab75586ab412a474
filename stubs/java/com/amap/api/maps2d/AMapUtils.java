// Stand-in for the AMap SDK's hand-off to the AMap app; not the real library. The app is not
// installed here, so the call always throws AMapException.
package com.amap.api.maps2d;

import android.content.Context;

import com.amap.api.maps2d.model.PoiPara;

public class AMapUtils {

    public static void openAMapPoiNearbySearch(PoiPara poiPara, Context context) throws AMapException {
        throw new AMapException("stand-in: the AMap app is not installed");
    }
}
