/*
 * Shows a map centred on a coordinate pair passed in by the caller, with the my-location marker
 * placed at that point. startActivity launches the screen and stores the two strings in static
 * fields, which onCreate parses as latitude and longitude. onSaveInstanceState saves them as well,
 * so a recreated activity reads them back. The map view receives the activity's resume, pause and
 * destroy calls. The location listener places the marker from the same stored coordinates, taking
 * only the accuracy radius from each fix.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.widget.TogoToolbar;

public class BaiduMapActivity extends AppCompatActivity {
    private Unbinder unbinder;
    /**
     * Static, so the values set by startActivity outlive that call and are shared by every
     * instance; X is used as latitude and Y as longitude.
     */
    private static String mLocationX, mLocationY;
    @BindView(R.id.ac_map_view)
    MapView mapView;
    @BindView(R.id.toolbar)
    TogoToolbar toolbar;
    BaiduMap mBaiduMap;
    boolean isFirstLoc;
    public LocationClient client = null;
    public BDLocationListener listener = new TogoLocationListener();

    /**
     * Both strings must parse as doubles, because onCreate and toLocation pass them straight to
     * Double.parseDouble.
     */
    public static void startActivity(Activity activity, String locationX, String locationY) {
        ActivityUtils.startActivity(activity, BaiduMapActivity.class);
        mLocationX = locationX;
        mLocationY = locationY;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so that the map view follows the activity's lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before the map view and its location layer are torn down.
        client.stop();
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
            // With mapView null, the location listener returns early for any fix that still
            // arrives.
            mapView = null;
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("locationX", mLocationX);
        outState.putString("locationY", mLocationY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved values take priority; the static value is only the fallback when a key is
            // missing from the bundle.
            mLocationX = savedInstanceState.getString("locationX", mLocationX);
            mLocationY = savedInstanceState.getString("locationY", mLocationY);
        }
        setContentView(R.layout.activity_baidu_map);
        unbinder = ButterKnife.bind(this);
        mBaiduMap = mapView.getMap();

        client = new LocationClient(this);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Accuracy 1 and direction 100 are fixed values; the marker sits at the passed coordinate.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(1)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(Double.parseDouble(mLocationX))
                .longitude(Double.parseDouble(mLocationY))
                .build();
        mBaiduMap.setMyLocationData(locData);

        LatLng ll = new LatLng(Double.parseDouble(mLocationX),
                Double.parseDouble(mLocationY));
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 gives a close view centred on the point, and animateMapStatus moves the camera
        // there.
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        initListener();
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    /**
     * 设置到某个位置
     */
    private void toLocation(BDLocation location) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(Double.parseDouble(mLocationX))
                .longitude(Double.parseDouble(mLocationY))
                .build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        // The camera moves only on a fix that arrives while isFirstLoc is true, and the flag is
        // cleared at once; other fixes only update the marker.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(Double.parseDouble(mLocationX),
                    Double.parseDouble(mLocationY));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    class TogoLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that are null, or that arrive after onDestroy has cleared mapView, are
            // dropped.
            if (location == null || mapView == null)
                return;
            toLocation(location);
        }
    }
}
