/*
 * Contract for the map screen. The presenter holds the coordinates and title and pushes them into
 * the view's render and open calls, while the view forwards navigation taps and map choices back.
 */
package com.eldedor.app.decor.page.map;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface MapContract {

    interface View extends BaseView<Presenter> {

        void render(double latitude, double longitude, String title);

        void showMapSelectPop();

        void openBaiduMap(double latitude, double longitude, String title);

        void openGaodeMap(double latitude, double longitude, String title);

    }

    interface Presenter extends BasePresenterInterface {

        void clickNavigation();

        void selectGaode();

        void selectBaidu();
    }
}
