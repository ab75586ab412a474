// Stand-in for the AMap SDK's marker icon factory; not the real library.
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {

    public static final float HUE_RED = 0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
