/*
 * Shows the splash page and, once all five permissions in perms are granted, waits three seconds,
 * opens the guide or main page and finishes. Meanwhile it starts a Baidu location client and sends
 * three requests: the micro-decoration option, the province and city tree, and the list of opened
 * cities. The last two fill lists that are handed to PCityManager. Each location fix is cut down
 * to a city name and matched against listCityOpened. The result is cached in SP as CITY_NAME,
 * CITY_ID and CITY_FIRST_LETTER, falling back to the 杭州 defaults. A fix that arrives before the
 * opened-city response finds an empty list, so the defaults are stored until a later fix rewrites
 * them.
 */
package com.norvonia.togo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.norvonia.togo.bean.CityEntity;
import com.norvonia.togo.bean.IPCityTest;
import com.norvonia.togo.bean.MicroDecorCase;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.bean.aabse.BaseBean;
import com.norvonia.togo.bean.test.Test_Agent;
import com.norvonia.togo.manager.PCityManager;
import com.norvonia.togo.manager.SplashManager;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.common.manager.WeakHandler;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.permissions.EasyPermissions;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Subscriber;

public class SplashActivity extends Activity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    //定位相关
    public LocationClient mLocationClient;
    /**
     * Receives each fix from mLocationClient; it is registered in onCreate and is the only caller
     * of logMsg shown here.
     */
    public MyLocationListener mMyLocationListener;

    /**
     * Holds the pending ColdStartRunnable so that onDestroy can cancel it.
     */
    WeakHandler handler = new WeakHandler();

    /**
     * All five must be granted before check() schedules the next page; they are requested together
     * under request code 123.
     */
    private String[] perms = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Set once goNextActivity has scheduled the jump, so a later check() from onResume does not
     * schedule it twice; it is reset whenever permissions are found missing.
     */
    private boolean hasInto = false;

    private CityEntity cityEntity;
    //市列表
    private List<CityEntity.DataEntity> listCityOpened;
    /**
     * City name from the latest location fix, read by saveCityMessage when it matches against the
     * opened cities.
     */
    private String cityName;
    //省份列表
    private List<ProvinceCityEntity.DataEntity> listProvinceCity;
    /**
     * Scratch list that isContain fills with opened-city names before it tests membership.
     */
    private ArrayList<String> cityNameLists;

    /**
     * Stores the trimmed city name and at once rewrites the cached city entries; any exception is
     * printed and not rethrown.
     */
    public void logMsg(String city) {
        try {
            Log.e("地理位置", city.toString());
            if (city != null) {
                cityName = city;
            } else {
                cityName = "杭州";
            }
            saveCityMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate and then onResume both call check() on the first launch; hasInto keeps that
        // from scheduling two jumps, and checking on every resume lets permissions granted while
        // the page was paused lead on to the delayed jump.
        check();
        // Each start call here pairs with the matching end call in onPause.
        MobclickAgent.onPageStart("splash_activity");
        MobclickAgent.onResume(SplashActivity.this);//手动采集
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("splash_activity");
        MobclickAgent.onPause(SplashActivity.this);//手动采集
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the delay ended (back): the next page is not opened after all.
        handler.removeCallbacks(ColdStartRunnable);
        //解除butterKnife绑定
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout uses AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_splash);
        //butterknife绑定
        ButterKnife.bind(this);
        //初始化定位的东西
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.start();
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//精度优先
        option.setCoorType("bd09ll");//可选，设置定位结果类型，默认百度经纬度坐标系
        // Sets a 1000 ms scan span; the client keeps running until onStop stops it.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认的无地址
        mLocationClient.setLocOption(option);
        // Enables Umeng push each time the splash is created.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

        Intent intent = getIntent();
        intent.getDataString();
        // initData must run before any request is sent, because the callbacks clear and refill
        // these lists.
        initData();
        // The same three requests are sent again when the delay ends, so their responses and the
        // location fixes can arrive in any order.
        getMicroDecorOption();
        getPCity();
        getOpenCityList();
        check();
    }

    /**
     * 检查权限
     */
    public void check() {
        //检查连续权限的简洁方法
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (!hasInto) {
                goNextActivity();
                hasInto = true;
            }
        } else {
            // onRequestPermissionsResult only forwards to the superclass, so progress depends on
            // check() running again in a later onResume.
            EasyPermissions.requestPermissions(this, "为了更好的用户体验", 123, perms);
            hasInto = false;
        }
    }

    /**
     * 延时3秒后进入下一页
     */
    public void goNextActivity() {
        // Example: with permissions already granted at launch, onCreate's check schedules this,
        // and three seconds later AttemptToNext opens the next page and finishes the splash.
        handler.postDelayed(ColdStartRunnable, 3000);
    }

    /**
     * Starts the next page first and only then repeats the three requests, whose callbacks still
     * write this activity's fields.
     */
    private Runnable ColdStartRunnable = new Runnable() {
        @Override
        public void run() {
            //获取当前应用的启动模式
            AttemptToNext();
            //微装修访问接口
            getMicroDecorOption();
            // 获取城市等信息
            getPCity();
            //获取开通城市的信息
            getOpenCityList();
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        // Created empty; the request callbacks clear and refill them, and isContain reads
        // listCityOpened.
        listProvinceCity = new ArrayList<>();
        listCityOpened = new ArrayList<>();
        cityNameLists = new ArrayList<>();
    }

    /**
     * 根据启动模式进入对应页面
     */
    private void AttemptToNext() {
        int launcherMode = SplashManager.getLaunchMode(this);
        // New install and update both lead to GuideActivity and a repeat launch leads to
        // MainActivity; any other value starts nothing, yet the splash still finishes.
        switch (launcherMode) {
            case SplashManager.MODE_NEW_INSTALL://首次启动
                ActivityUtils.startActivity(this, GuideActivity.class);
                break;
            case SplashManager.MODE_UPDATE://更新
                ActivityUtils.startActivity(this, GuideActivity.class);
                break;
            case SplashManager.MODE_AGAIN://直接主页
                ActivityUtils.startActivity(this, MainActivity.class);
                break;
        }
        // Finishing takes the splash off the back stack, so pressing back on the next page does
        // not return here.
        finish();
    }

    /**
     * 测试
     * 我的代理
     */
    public void getTest() {
        // Only logs the agent result or a fixed error line; the data is not kept.
        Subscriber<Test_Agent> subscriber = new Subscriber<Test_Agent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getTest:error");
            }

            @Override
            public void onNext(Test_Agent test_agent) {
                Log.e(TAG, "getTest:" + test_agent.toString());
            }
        };
        HttpMethods.getInstance().getTest(subscriber);
    }

    /**
     * 微装修接口地址
     */
    public void getMicroDecorOption() {
        Subscriber<MicroDecorCase> subscriber = new Subscriber<MicroDecorCase>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "微装修:onError");
            }

            @Override
            public void onNext(MicroDecorCase microDecorCase) {
                // Reads the send time saved under the URL key; the default of now gives an elapsed
                // time near zero when nothing was saved.
                long lastTimeForApiTime = (long) SP.get(SplashActivity.this, "http://api.decor.example/api/WzxApplyOption/", System.currentTimeMillis());
                // Records the request's span, from that send time to now, under the same URL.
                TimeConsumingManager.getInstance().addMode(SplashActivity.this, "http://api.decor.example/api/WzxApplyOption/", lastTimeForApiTime, System.currentTimeMillis());
                Log.e(TAG, "微装修" + microDecorCase.toString());
                // Only an error code of "0" counts as success, and only then is the whole case
                // saved as JSON under SP_MICRO_DECOR_OPTION.
                if (microDecorCase.getError().equals("0")) {
                    Gson gson = new Gson();
                    String json = gson.toJson(microDecorCase, MicroDecorCase.class);
                    SP.put(SplashActivity.this, "SP_MICRO_DECOR_OPTION", json);
                }
            }
        };
        HttpMethods.getInstance().getMicroDecorOption(subscriber);
        // Saves the send time under the URL key that onNext reads to time the request.
        SP.put(this, "http://api.decor.example/api/WzxApplyOption/", System.currentTimeMillis());
    }

    /**
     * 无拦截器获取省市地址信息
     */
    public void getPCity() {
        Subscriber<ProvinceCityEntity> subscriberCityEntity = new Subscriber<ProvinceCityEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getPCity:onError");
            }

            @Override
            public void onNext(ProvinceCityEntity provinceCityEntity) {
                long lastTimeForApiTime = (long) SP.get(SplashActivity.this, "http://api.decor.example/api/GetAdministrationCity", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(SplashActivity.this, "http://api.decor.example/api/GetAdministrationCity", lastTimeForApiTime, System.currentTimeMillis());
                Log.e(TAG, "getPCity:" + provinceCityEntity.toString());

                // On success the list is replaced rather than appended to, so repeated fetches
                // leave one copy before PCityManager parses it.
                if (provinceCityEntity.getError().equals("0")) {
                    listProvinceCity.clear();
                    listProvinceCity.addAll(provinceCityEntity.getData());
                    //存入解析后的省市后进入内存管理类
                    PCityManager.getInstance().parseProvinceCity(listProvinceCity);
                }
            }
        };
        HttpMethods.getInstance().getAllProvinceCity(subscriberCityEntity);
        // Uses the same timing scheme as getMicroDecorOption, here for the province and city
        // request.
        SP.put(this, "http://api.decor.example/api/GetAdministrationCity", System.currentTimeMillis());
    }

    /**
     * 根据IP获取城市名
     **/
    public void getCityNameByIP() {
        // Logs the city name and IP on success, or the server message otherwise; errors are
        // ignored.
        Subscriber<BaseBean<IPCityTest>> subscriber = new Subscriber<BaseBean<IPCityTest>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseBean<IPCityTest> ipCity) {
                if (ipCity.getError().equals("0")) {
                    Log.e("2", ipCity.getData().getCity_name() + ipCity.getData().getIp());
                } else {
                    Log.e("2", ipCity.getMessage());
                }
            }
        };
        HttpMethods.getInstance().getCurrentIPCity(subscriber);
    }

    /**
     * 获取开通城市信息
     **/
    public void getOpenCityList() {
        // Built with OkHttpUtils and parsed by hand with Gson, unlike the HttpMethods requests
        // above; no timing is recorded for it.
        OkHttpUtils.post()
                .url(HttpMethods.getBaseUrl() + "api/GetOpenCityList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        Gson gson = new Gson();
                        cityEntity = gson.fromJson(response, CityEntity.class);
                        // Success replaces listCityOpened and shares it with PCityManager; any
                        // other code shows the server message as a short toast.
                        if (cityEntity.getError().equals("0")) {
                            listCityOpened.clear();
                            listCityOpened.addAll(cityEntity.getData());
                            PCityManager.getInstance().setListOpenCity(listCityOpened);
                        } else {
                            T.showShort(SplashActivity.this, cityEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * 保存地址信息
     */
    public void saveCityMessage() {
        //判断地址并缓存
        if (isContain(cityName)) {
            //如果开通城市里面包含这个城市名,则就判断城市id并缓存相关参数,包括汉语字符的拼音
            for (int i = 0; i < listCityOpened.size(); i++) {
                // Takes the first opened city whose name equals cityName and caches its name, id
                // and pinyin; break stops at that first match.
                CityEntity.DataEntity cityEntity = listCityOpened.get(i);
                if (cityName.equals(cityEntity.getName())) {
                    SP.put(this, "CITY_NAME", cityEntity.getName());
                    SP.put(this, "CITY_ID", cityEntity.getCity_id());
                    SP.put(this, "CITY_FIRST_LETTER", CommonUtils.toPinYin(cityEntity.getName()));
                    break;
                }
            }
        } else {
            //默认为杭州
            SP.put(this, "CITY_NAME", "杭州");
            // The defaults are id "1" and initial "hz", written together with the name.
            SP.put(this, "CITY_ID", "1");
            SP.put(this, "CITY_FIRST_LETTER", "hz");
        }
    }

    /**
     * 判断当前城市是否在开通范围内
     *
     * @return
     */
    public boolean isContain(String city) {
        // Appends every opened-city name to cityNameLists, then tests membership; with
        // listCityOpened still empty it returns false. Example: opened names A and B with city A
        // gives true.
        for (int j = 0; j < listCityOpened.size(); j++) {
            cityNameLists.add(listCityOpened.get(j).getName());
        }
        return cityNameLists.contains(city);
    }


    @Override
    protected void onStop() {
        super.onStop();
        mLocationClient.stop();//结束百度地图定位。
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass; the grant is acted on by check() in onResume.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 定位
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Builds text from a GPS or network fix. Other location types leave it empty. A GPS
            // fix's text also holds its speed, satellites and direction, so its city is read alone.
            StringBuffer sb = new StringBuffer(256);
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");/**单位：公里每小时*/
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\ndirection : ");/**提供速度的方向，沿水平面顺时针计算，取值范围0~360度，暂时只有GPS定位结果时才会有*/
                sb.append(location.getCity());
                sb.append(location.getDirection());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                sb.append(location.getCity());/**地址信息*/
            }
            // Example: a network fix whose city text is "ABC" passes "AB" to logMsg, while any
            // other location type gives empty text, which stays empty.
            String city = location.getLocType() == BDLocation.TypeGpsLocation ? String.valueOf(location.getCity()) : sb.toString();
            //去掉末尾一个字符；定位失败时为空
            String city_name = city.length() > 0 ? city.substring(0, city.length() - 1) : city;
            logMsg(city_name);
            Log.i("BaiduLocationApiDem", sb.toString());
        }
    }
}
