/*
 * Shows a fixed target point on a Baidu map, with an info window holding its name, and hands off
 * to the Baidu Map app for a nearby search. The presenter calls render() once. render() wires the
 * back button, starts the location layer and client, and may start a reverse geocode whose address
 * goes back to the presenter. Each location fix passes from the listener to the presenter and
 * returns through navigateToLocation. The lifecycle methods forward to MapView and release the
 * location client and geocoder.
 */
package com.eldedor.app.decor.page.baidumap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.baidu.mapapi.utils.poi.PoiParaOption;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.util.DisplayUtils;

public class BaiduMapFragment extends BaseFragment<BaiduMapContract.Presenter>
        implements BaiduMapContract.View {

    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroy; the location listener
     * checks it to drop fixes that arrive after destruction.
     */
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;
    /**
     * Stays null until startLocation runs from render().
     */
    @Nullable
    private BaiduMap mBaiduMap;
    /**
     * Created and started in startLocation and stopped in onDestroy.
     */
    private LocationClient mLocationClient = null;
    private GeoCoder mGeoCoder;
    /**
     * Forwards each non-null fix to the presenter only while the map view still exists.
     */
    private BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            VdsAgent.onReceiveLocation(this, bdLocation);
            //百度地图接收位置信息
            if (bdLocation != null && mMapView != null) {
                mPresenter.receiveLocation(bdLocation);
            }
        }
    };


    public BaiduMapFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_baidu_map, container, false);
        // After this call mMapView and mToolbar are filled in, so render() must not run before
        // onCreateView.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @OnClick(R.id.tv_navigation)
    public void onClickNavigation() {
        // The presenter answers with startNavigation, passing the target and its current name.
        mPresenter.clickNavigation();
    }

    /**
     * 更新百度地图app
     */
    private void updateBaiduApp() {
        // Shown from startNavigation's catch block to offer getting the Baidu Map app.
        AlertDialog dialog =
                new AlertDialog.Builder(getActivity())
                        .setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？")
                        .setTitle("提示")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                VdsAgent.onClick(this, dialogInterface, i);
                                dialogInterface.dismiss();
                                //获取最新的百度地图app
                                OpenClientUtil.getLatestBaiduMapApp(getActivity());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                VdsAgent.onClick(this, dialogInterface, i);
                                dialogInterface.dismiss();
                            }
                        }).create();
        // The dialog built above is always an AlertDialog, so the VdsAgent branch is the one that
        // runs.
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((AlertDialog) dialog);
        }
    }

    @Override
    public void render(double latitude, double longitude, String location) {
        // The toolbar's first left icon leaves the screen through goBack().
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        //开启定位
        startLocation(latitude, longitude, location);
        //开启geo查询
        startGeoCoder(latitude, longitude, location);
    }

    private void startGeoCoder(double latitude, double longitude, String location) {
        // Reverse geocoding runs only when Empty.isNotEmpty rejects the given name; otherwise the
        // passed name is kept for navigation.
        if (!Empty.isNotEmpty(location)) {
            LatLng ptCenter = new LatLng(latitude, longitude);
            // 反Geo搜索
            GeoCoder instance = mGeoCoder = GeoCoder.newInstance();
            instance.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // On a null or failed result only a message is shown, and the presenter keeps
                    // its previous name.
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        showMessage("抱歉，未能找到结果");
                    } else {
                        // The address replaces the name used for navigation, but the info window
                        // text set in startLocation is not updated.
                        mPresenter.reverseGeoCodeResult(result.getAddress());
                    }
                }
            });
            instance.reverseGeoCode((new ReverseGeoCodeOption())
                    .location(ptCenter));
        }
    }

    private void startLocation(double latitude, double longitude, String location) {
        // Sets up the map's location layer, starts the location client, then places the marker,
        // camera and info window on the target point.
        mBaiduMap = mMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Fixes from this client arrive through mBDLocationListener, which routes them through the
        // presenter to navigateToLocation.
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(mBDLocationListener);
        mLocationClient.start();


        // 定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(10)// 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(latitude).longitude(longitude).build();

        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        // 直接直位到设置的位置
        // 定义地图状态
        LatLng target = new LatLng(latitude, longitude);
        // Zoom level 18 centered on the target; navigateToLocation repeats the same camera move on
        // the first fix.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(18.0f);
        // 设置地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 创建InfoWindow展示的view
        View m = LayoutInflater.from(getActivity()).inflate(R.layout.window_baidu_location, null);
        TextView tv = (TextView) m.findViewById(R.id.tv_address);
        // The name passed in is shown as is, even when empty and a reverse geocode is under way.
        tv.setText(location);
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(m, target, DisplayUtils.dp2px(getActivity(), -8));
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void navigateToLocation(BDLocation location, double latitude, double longitude, boolean isFirstLocation) {
        //百度地图接收位置信息
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(latitude).longitude(longitude).build();
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationData(locData);
        }
        // The presenter passes true only for the first fix, so later fixes update the marker
        // without moving the camera.
        if (isFirstLocation) {
            LatLng target = new LatLng(latitude, longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(target).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

    }

    @Override
    public void startNavigation(double latitude, double longitude, String locationName) {
        // Searches within 2000 m of the target, using the place name as the keyword; the name may
        // have been replaced by a reverse-geocoded address.
        LatLng ptCenter = new LatLng(latitude, longitude);
        // 构建 poi搜索参数
        PoiParaOption para = new PoiParaOption()
                .key(locationName)
                .center(ptCenter)
                .radius(2000);
        // Any exception from the hand-off is treated as the map app being absent or too old, and
        // leads to the update dialog.
        try {
            //检索之后跳转至百度地图头表现页
            BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(para, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            //if catch exception,that means you didnt install baidu map app
            updateBaiduApp();
        }
    }

    @Override
    public void onResume() {
        // MapView must follow the fragment's resume and pause so the map pauses and resumes with
        // the screen.
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume (), 实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (), 实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mLocationClient.stop();
        // Nulling the view also makes the location listener ignore fixes that arrive later.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }

        // Turns off the location layer that startLocation enabled.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        // The geocoder exists only if startGeoCoder ran its search, so it is destroyed only when
        // set.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        super.onDestroy();
    }
}
