/*
 * Shows one location on a 2D AMap and offers navigation through a bottom sheet. The sheet hands
 * off to the AMap app or to Baidu's POI nearby search. The presenter calls render with coordinates
 * that are treated as Baidu coordinates and converted with baiDuCoverGaoDe before use on AMap or
 * in the AMap hand-off; the Baidu hand-off gets them unchanged. Both the toolbar's right image and
 * a marker tap go through clickNavigation. MapView is forwarded the fragment's create, resume,
 * pause, save-state and destroy callbacks.
 */
package com.eldedor.app.decor.page.map;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PoiPara;
import com.pelredex.eldedor.kit.app.AppKit;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.baidu.mapapi.utils.poi.PoiParaOption;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class MapFragment extends BaseFragment<MapContract.Presenter> implements MapContract.View {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    /**
     * Built once on first use and reused. Options set while building it are therefore fixed for
     * the fragment's lifetime.
     */
    private BottomSheetDialog mDialog;

    /**
     * Null until the first render call fetches it from mMapView.
     */
    @Nullable
    private AMap mGaodeMap;

    TogoToolbar.OnRightImgClickListener mOnRightImgClickListener = new TogoToolbar.OnRightImgClickListener() {
        @Override
        public void onRightImgClick() {
            mPresenter.clickNavigation();
        }
    };

    AMap.OnMarkerClickListener mOnMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            mPresenter.clickNavigation();
            // Returning false leaves the map's own marker-click handling in place as well as
            // opening the sheet.
            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_baidu_map, container, false);
        // ButterKnife must bind first, because mMapView is injected here and has to exist before
        // it receives onCreate.
        mUnbinder = ButterKnife.bind(this, root);
        mMapView.onCreate(savedInstanceState);
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mToolbar.setOnRightImgListener(mOnRightImgClickListener);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Each call adds a new marker and moves the camera to the maximum zoom level centred on it.
     * The info window is opened immediately, with a fixed title and the place name as its snippet.
     */
    @Override
    public void render(double latitude, double longitude, String title) {
        if (mGaodeMap == null) {
            mGaodeMap = mMapView.getMap();
            mGaodeMap.setMapType(AMap.MAP_TYPE_NORMAL);
            mGaodeMap.setOnMarkerClickListener(mOnMarkerClickListener);
        }

        LatLng latLng = baiDuCoverGaoDe(new LatLng(latitude, longitude));
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .position(latLng)
                .title("活动地点:")
                .snippet(title)
                .draggable(false);

        Marker marker = mGaodeMap.addMarker(markerOptions);
        marker.showInfoWindow();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(latLng, mGaodeMap.getMaxZoomLevel()));
        mGaodeMap.moveCamera(cameraUpdate);
    }

    /**
     * Treats the input as Baidu coordinates and returns the equivalent point in AMap's coordinate
     * system.
     */
    public LatLng baiDuCoverGaoDe(LatLng p) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(p);
        return converter.convert();
    }

    @Override
    public void openBaiduMap(double latitude, double longitude, String title) {
        com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(latitude, longitude);
        // Uses the raw coordinates with no conversion and a search radius of 2000.
        PoiParaOption poiParaOption = new PoiParaOption().key(title).center(latLng).radius(2000);

        // Any exception from the hand-off is printed and swallowed, so a failure leaves this
        // screen unchanged.
        try{
            BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(poiParaOption,getActivity());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showMapSelectPop() {
        if (mDialog == null) {
            mDialog = new BottomSheetDialog(getActivity());
            final View view = View.inflate(getActivity(), R.layout.dialog_map_list, null);
            view.findViewById(R.id.tv_gaode).setOnClickListener(mOnMapItemClickListener);
            view.findViewById(R.id.tv_baidu).setOnClickListener(mOnMapItemClickListener);
            view.findViewById(R.id.tv_cancel).setOnClickListener(mOnMapItemClickListener);

            // 是否安装高德
            if (!AppKit.isAppInstalled(getActivity(), "com.autonavi.minimap")) {
                view.findViewById(R.id.tv_gaode).setVisibility(View.GONE);
            }

            mDialog.setContentView(view);
            mDialog.setCanceledOnTouchOutside(true);
        }
        mDialog.show();
        VdsAgent.showDialog((Dialog) mDialog);
    }

    @Override
    public void openGaodeMap(double latitude, double longitude, String title) {
        PoiPara poiPara = new PoiPara();
        // Unlike openBaiduMap, this converts the point first, because the AMap hand-off expects
        // AMap coordinates.
        poiPara.setCenter(baiDuCoverGaoDe(new LatLng(latitude, longitude)));
        poiPara.setKeywords(title);
        try {
            AMapUtils.openAMapPoiNearbySearch(poiPara, getActivity());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener mOnMapItemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The dialog is dismissed for every item. Cancel has no case, so for it dismissal is
            // the whole action.
            mDialog.dismiss();
            switch (v.getId()) {
                case R.id.tv_gaode:
                    mPresenter.selectGaode();
                    break;
                case R.id.tv_baidu:
                    mPresenter.selectBaidu();
                    break;
            }
        }
    };

    @Override
    @NonNull
    public String getPageName() {
        return "地图";
    }

    /**
     * mMapView is nulled after destroy so the guard skips a second destroy.
     */
    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }
}
