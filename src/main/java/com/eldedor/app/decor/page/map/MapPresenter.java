/*
 * Holds the location passed in by MapActivity. When the page becomes visible the presenter renders
 * it, and it answers navigation taps by opening the map-choice sheet and forwarding the same
 * coordinates and name to the chosen map app.
 */
package com.eldedor.app.decor.page.map;

import com.eldedor.app.decor.page.base.BasePresenter;

class MapPresenter extends BasePresenter implements MapContract.Presenter {

    private MapContract.View mView;

    private final double mLatitude;
    private final double mLongitude;
    private String mLocationName;

    MapPresenter(MapContract.View view, double latitude, double longitude,String locationName) {
        mView = view;
        mLatitude = latitude;
        mLongitude = longitude;
        mLocationName = locationName;
    }

    @Override
    protected void start(boolean isUserVisible) {
        // Rendering happens only when the page is visible. Each visible start adds another marker
        // through render.
        if (isUserVisible) {
            mView.render(mLatitude, mLongitude, mLocationName);
        }
    }

    @Override
    public void clickNavigation() {
        mView.showMapSelectPop();
    }

    @Override
    public void selectGaode() {
        mView.openGaodeMap(mLatitude, mLongitude, mLocationName);
    }

    @Override
    public void selectBaidu() {
        mView.openBaiduMap(mLatitude, mLongitude, mLocationName);
    }
}
