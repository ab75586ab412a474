// Stand-in for the AMap 2D map SDK's map controller; not the real library. Markers and camera
// moves are accepted and nothing is drawn.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MAX_ZOOM_LEVEL = 19f;

    AMap() {
    }

    public void setMapType(int mapType) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
