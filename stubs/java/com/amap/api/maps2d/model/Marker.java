// Stand-in for the AMap SDK's marker; not the real library. Nothing is drawn.
package com.amap.api.maps2d.model;

public class Marker {

    private final MarkerOptions mOptions;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public void showInfoWindow() {
    }
}
