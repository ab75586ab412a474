// Stand-in for the AMap SDK's nearby-search parameters; not the real library.
package com.amap.api.maps2d.model;

public class PoiPara {

    private LatLng mCenter;
    private String mKeywords;

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public void setKeywords(String keywords) {
        mKeywords = keywords;
    }
}
