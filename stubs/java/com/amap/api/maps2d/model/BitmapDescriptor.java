// Stand-in for the AMap SDK's marker icon; not the real library.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {

    final float mHue;

    BitmapDescriptor(float hue) {
        mHue = hue;
    }
}
