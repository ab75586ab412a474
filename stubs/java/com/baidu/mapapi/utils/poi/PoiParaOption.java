// Stand-in for the Baidu map SDK's nearby-search parameters; not the real library.
package com.baidu.mapapi.utils.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiParaOption {

    private String mKey;
    private LatLng mCenter;
    private int mRadius;

    public PoiParaOption key(String key) {
        mKey = key;
        return this;
    }

    public PoiParaOption center(LatLng center) {
        mCenter = center;
        return this;
    }

    public PoiParaOption radius(int radius) {
        mRadius = radius;
        return this;
    }
}
