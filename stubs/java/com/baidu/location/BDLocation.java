// Stand-in for the Baidu location SDK's location result; not the real library. The stand-in only
// ever reports a failed fix (TypeServerError) with no position data.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int mLocType;

    BDLocation(int locType) {
        mLocType = locType;
    }

    public int getLocType() {
        return mLocType;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public String getCity() {
        return null;
    }

    public float getDirection() {
        return 0f;
    }

    public float getRadius() {
        return 0f;
    }
}
