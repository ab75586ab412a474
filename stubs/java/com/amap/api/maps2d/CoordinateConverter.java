// Stand-in for the AMap SDK's coordinate converter; not the real library. Converts Baidu
// (BD-09) coordinates to the GCJ-02 system AMap uses, with the usual published approximation.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CoordinateConverter {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType mFrom;
    private LatLng mCoord;

    public CoordinateConverter from(CoordType type) {
        mFrom = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        mCoord = latLng;
        return this;
    }

    public LatLng convert() {
        if (mCoord == null || mFrom != CoordType.BAIDU) {
            return mCoord;
        }
        double x = mCoord.longitude - 0.0065;
        double y = mCoord.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    public enum CoordType {
        BAIDU
    }
}
