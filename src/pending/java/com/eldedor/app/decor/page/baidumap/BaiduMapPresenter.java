/*
 * Holds the fixed target coordinates and the current place name for the map screen, and drives its
 * view. On the first start it asks the view to render the target. Each location fix goes back to
 * the view with a flag that is true only the first time. A reverse-geocoded address replaces the
 * name that clickNavigation sends.
 */
package com.eldedor.app.decor.page.baidumap;

import com.baidu.location.BDLocation;
import com.eldedor.app.decor.page.base.BasePresenter;

class BaiduMapPresenter extends BasePresenter implements BaiduMapContract.Presenter {

    private BaiduMapContract.View mView;

    private final double mLatitude;

    private final double mLongitude;

    private String mLocationName;

    private boolean isFirstLocation = true;

    BaiduMapPresenter(BaiduMapContract.View view, double latitude, double longitude,
                      String locationName) {
        mView = view;
        mLatitude = latitude;
        mLongitude = longitude;
        mLocationName = locationName;
    }

    @Override
    protected void start(boolean isFirstStart) {
        if (isFirstStart) {
            mView.render(mLatitude, mLongitude, mLocationName);
        }
    }

    @Override
    public void receiveLocation(BDLocation bdLocation) {
        mView.navigateToLocation(bdLocation, mLatitude, mLongitude, isFirstLocation);
        // Cleared after the first fix, so only that fix moves the camera.
        isFirstLocation = false;
    }

    @Override
    public void reverseGeoCodeResult(String address) {
        mLocationName = address;
    }

    @Override
    public void clickNavigation() {
        mView.startNavigation(mLatitude, mLongitude, mLocationName);
    }
}
