package com.norvonia.togo;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvonia.togo.adapter.CityAdapter;
import com.norvonia.togo.bean.CityEntity;
import com.norvonia.togo.event.CityEvent;
import com.norvonia.togo.manager.PCityManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.HeaderAndFooterRecyclerViewAdapter;
import com.norvonia.togo.util.RecyclerViewUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.widget.CityHeader;
import com.norvonia.togo.widget.Decoration.LinearItemDecorate;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/**
 * Lets the user choose a city from a list with six hot-city shortcut buttons in a header, and
 * saves the choice. onCreate binds the views, then initData loads the hot ids and the saved name
 * and id (defaulting to 杭州 and "1"), initView sets up the toolbar, adapter, spacing and header,
 * and loadData fills the list from PCityManager's cache or the network. currentCheckId and
 * cityName are the shared selection state: modifyHotCity highlights the matching hot button and
 * setCityNameById keeps the name and title in step with the id. onPause broadcasts a CityEvent and
 * writes name, id and pinyin back to SP.
 */
public class CityPickActivity extends com.norvonia.togo.common.BaseActivity implements View.OnClickListener, CityAdapter.OnItemClickListener {
    private static final String TAG = CityPickActivity.class.getSimpleName();
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.city_toolbar)
    Toolbar toolbar;
    @Bind(R.id.city_view)
    RecyclerView cityView;
    private CityAdapter cityAdapter;
    private List<CityEntity.DataEntity> listCity;
    /**
     * Header buttons; their order matches indexes 0–5 of listHotIds in both modifyHotCity and
     * onClick.
     */
    private TextView hangzhou, beijing, shanghai, suzhou, wuxi, ningbo;
    private String[] arrayHotIds;
    private List<String> listHotIds;
    private String cityName;
    public String currentCheckId;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_pick);
        ButterKnife.bind(this);

        initData();

        initView();

        loadData();
    }

    private void initData() {
        arrayHotIds = getResources().getStringArray(R.array.array_hot_city);

        // Indexes 0–5 are read directly in modifyHotCity and onClick, so array_hot_city needs at
        // least six entries.
        listHotIds = new ArrayList<>(Arrays.asList(arrayHotIds));
        listCity = new ArrayList<>();
        cityName = (String) SP.get(this, "CITY_NAME", "杭州");// 初始杭州
        // Default id "1" is paired with the default name above.
        currentCheckId = (String) SP.get(this, "CITY_ID", "1");
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        collapsingToolbar.setTitle(cityName);
        // The adapter holds this same listCity instance; loadData refills it in place with clear
        // and addAll and then notifies, so the field must not be reassigned.
        cityAdapter = new CityAdapter(listCity, currentCheckId, this);
        // Wrapping the adapter lets initHeaderView put the hot-city header above the list rows.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(cityAdapter);
        cityView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        int spacing_16dp = DisplayUtils.dp2px(this, 16);
        int spacing_10dp = DisplayUtils.dp2px(this, 10);
        cityView.addItemDecoration(new LinearItemDecorate(spacing_16dp, spacing_10dp, spacing_16dp, 0));
        cityView.setLayoutManager(new LinearLayoutManager(this));

        // Assigns the six header buttons; modifyHotCity uses them, so this must run before
        // loadData.
        initHeaderView();

    }

    private void loadData() {
        List<CityEntity.DataEntity> tempList = PCityManager.getInstance().getListOpenCity();
        // Uses the cached open-city list when it is non-empty; a null or empty cache triggers the
        // network request instead.
        if (tempList != null && tempList.size() > 0) {
            listCity.clear();
            listCity.addAll(tempList);
            cityAdapter.notifyDataSetChanged();
            modifyHotCity();
        } else {
            getOpenCityList();
        }
    }

    private void getOpenCityList() {
        Subscriber<CityEntity> subscriber = new Subscriber<CityEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is only logged, and the list keeps whatever it held before.
                Log.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(CityEntity cityEntity) {
                // An error code of "0" fills the list and refreshes the highlight; any other code
                // shows the server's message as a short toast.
                if (cityEntity.getError().equals("0")) {

                    listCity.clear();
                    listCity.addAll(cityEntity.getData());
                    cityAdapter.notifyDataSetChanged();
                    modifyHotCity();

                } else {
                    com.norvonia.togo.util.T.showShort(CityPickActivity.this, cityEntity.getMessage());
                }
            }
        };
        HttpMethods.getInstance().getAllCity(subscriber);
    }

    public void setCityNameById() {
        // The name-to-id step runs only while currentCheckId is empty and cityName is set. In the
        // same iteration the id check then sees the new id: with id "" and name 杭州, the 杭州 item
        // sets the id and then the title.
        for (CityEntity.DataEntity item : listCity) {
            // 根据选择到城市名得到cityId
            if (TextUtils.isEmpty(currentCheckId) && !TextUtils.isEmpty(cityName) && item.getName().equals(cityName)) {
                currentCheckId = item.getCity_id();
            }
            // 根据Id找到cityName
            if (item.getCity_id().equals(currentCheckId)) {
                cityName = item.getName();
                collapsingToolbar.setTitle(cityName);
            }
        }
    }

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void modifyHotCity() {
        // All six buttons are reset to black on white first, so at most one stays highlighted
        // after the chain below.
        initHotCity();
        Drawable drawable = CityPickActivity.this.getResources().getDrawable(R.drawable.rect_lvse);
        // 设置热点数据
        if (currentCheckId.equals(listHotIds.get(0))) {
            hangzhou.setTextColor(Color.WHITE);
            hangzhou.setBackground(drawable);
        } else if (currentCheckId.equals(listHotIds.get(1))) {
            beijing.setTextColor(Color.WHITE);
            beijing.setBackground(drawable);
        } else if (currentCheckId.equals(listHotIds.get(2))) {
            shanghai.setTextColor(Color.WHITE);
            shanghai.setBackground(drawable);
        } else if (currentCheckId.equals(listHotIds.get(3))) {

            suzhou.setTextColor(Color.WHITE);
            suzhou.setBackground(drawable);
        } else if (currentCheckId.equals(listHotIds.get(4))) {

            wuxi.setTextColor(Color.WHITE);
            wuxi.setBackground(drawable);
        } else if (currentCheckId.equals(listHotIds.get(5))) {
            ningbo.setTextColor(Color.WHITE);
            ningbo.setBackground(drawable);
        }

        // After highlighting, the name and toolbar title are brought in line with the selected id.
        setCityNameById();

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initHotCity() {
        Drawable drawable = CityPickActivity.this.getResources().getDrawable(R.drawable.rect_white);
        hangzhou.setTextColor(Color.BLACK);
        hangzhou.setBackground(drawable);

        beijing.setTextColor(Color.BLACK);
        beijing.setBackground(drawable);
        shanghai.setTextColor(Color.BLACK);
        shanghai.setBackground(drawable);
        suzhou.setTextColor(Color.BLACK);
        suzhou.setBackground(drawable);
        wuxi.setTextColor(Color.BLACK);
        wuxi.setBackground(drawable);
        ningbo.setTextColor(Color.BLACK);
        ningbo.setBackground(drawable);
    }

    private void initHeaderView() {
        CityHeader headerView = new CityHeader(this);
        hangzhou = (TextView) headerView.findViewById(R.id.hangzhou);
        beijing = (TextView) headerView.findViewById(R.id.beijing);
        shanghai = (TextView) headerView.findViewById(R.id.shanghai);
        suzhou = (TextView) headerView.findViewById(R.id.suzhou);
        wuxi = (TextView) headerView.findViewById(R.id.wuxi);
        ningbo = (TextView) headerView.findViewById(R.id.ningbo);

        hangzhou.setOnClickListener(this);
        beijing.setOnClickListener(this);
        shanghai.setOnClickListener(this);
        suzhou.setOnClickListener(this);
        wuxi.setOnClickListener(this);
        ningbo.setOnClickListener(this);

        RecyclerViewUtils.setHeaderView(cityView, headerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void exit() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClickListener(int position, String checkId) {
        currentCheckId = checkId;
        modifyHotCity();
        exit();
    }

    // 点击热门城市处理
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // Each hot button maps to a fixed index in listHotIds; any other view leaves
        // currentCheckId unchanged.
        switch (v.getId()) {
            case R.id.hangzhou:
                currentCheckId = listHotIds.get(0);
                break;
            case R.id.beijing:
                currentCheckId = listHotIds.get(1);
                break;
            case R.id.shanghai:
                currentCheckId = listHotIds.get(2);
                break;
            case R.id.suzhou:
                currentCheckId = listHotIds.get(3);
                break;
            case R.id.wuxi:
                currentCheckId = listHotIds.get(4);
                break;
            case R.id.ningbo:
                currentCheckId = listHotIds.get(5);
                break;
            default:
                break;
        }
        modifyHotCity();
        // Tells the list adapter which id is now checked so its rows follow the hot-city choice.
        cityAdapter.notifyByCheckId(currentCheckId);
        exit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("城市选择");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Runs on every pause, not only after a pick, so the last resolved cityName is broadcast
        // and saved even when nothing changed.
        EventBus.getDefault().post(new CityEvent(cityName));

        SP.put(this, "CITY_NAME", cityName);
        SP.put(this,"CITY_ID",currentCheckId);
        // Stores the pinyin of the city name made by CommonUtils.toPinYin under the first-letter
        // key.
        SP.put(this, "CITY_FIRST_LETTER", CommonUtils.toPinYin(cityName));

        MobclickAgent.onPageEnd("城市选择");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
