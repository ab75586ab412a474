/*
 * Pairs a map screen's view with its presenter. The presenter takes location fixes,
 * reverse-geocoded addresses and navigation clicks. It answers by telling the view to render the
 * target point, follow a location, or start navigation.
 */
package com.eldedor.app.decor.page.baidumap;

import com.baidu.location.BDLocation;
import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface BaiduMapContract {

    interface View extends BaseView<Presenter> {

        void render(double latitude, double longitude, String location);

        void startNavigation(double latitude, double longitude, String location);

        void navigateToLocation(BDLocation bdLocation, double latitude, double longitude, boolean isFirstLocation);
    }

    interface Presenter extends BasePresenterInterface {

        void receiveLocation(BDLocation bdLocation);

        void reverseGeoCodeResult(String address);

        void clickNavigation();
    }
}
