/*
 * Lists decoration companies for the city stored in preferences and opens a company's details when
 * a row is tapped. onCreate binds the views, starts the chat SDK, builds the image loader and
 * options, reads city_id and then requests the list. That order matters because the request needs
 * city_id and the adapter needs the loader and options. The subscriber stores the reply in
 * companyList and builds the adapter in doNext. onDestroy unsubscribes it before the views are
 * unbound.
 */
package com.norvonia.togo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvonia.togo.adapter.DecorateCompanyAdapter;
import com.norvonia.togo.bean.DecoCompanyListEntity;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DecorateCompanyActivity extends AppCompatActivity implements DecorateCompanyAdapter.OnCompanyClickListener {
    @Bind(R.id.common_bar_title)
    TextView common_bar_title;
    @Bind(R.id.common_bar_kefu)
    TextView common_bar_kefu;
    @Bind(R.id.ac_decorate_company_recycle)
    RecyclerView decorateRecycle;

    private RecyclerView.LayoutManager mLayoutManager;
    private ImageLoader instance;
    private DisplayImageOptions opts;
    private DecorateCompanyAdapter decorateCompanyAdapter;
    private List<DecoCompanyListEntity.DataEntity> companyList;
    private Subscriber<DecoCompanyListEntity> decoCompanyListEntitySubscriber;
    private String city_id;
    private List<String> id = new ArrayList<>();

    private String[] containId = {"1", "3", "2", "22", "15", "13", "21", "25", "5", "12"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate_company);
        ButterKnife.bind(this);
        initTalk();
        common_bar_title.setText("装修公司");
        common_bar_kefu.setText("在线咨询");
        // The loader and opts must exist before initData runs, because doNext hands both to the
        // adapter once the list arrives.
        instance = ImageLoader.getInstance();
                instance.init(ImageLoaderConfiguration.createDefault(this));
                opts = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageForEmptyUri(R.drawable.ic_small_loading)
                        .showImageOnFail(R.drawable.ic_small_loading)
                        .build();
        initView();
        initData();
    }

    private int initSDK = 0;

    private void initTalk() {
        //参数1:context上下文 参数2:企业的app key 参数3:app secret
        initSDK = Ntalker.getInstance().initSDK(getApplicationContext(), "YOUR_SITE_ID", "YOUR_SDK_KEY");
        if (initSDK == 0) {
            Log.e("initSDK", "初始化SDK成功");
        } else {
            Log.e("initSDK", "初始化SDK失败，错误码:" + initSDK);
        }
        //用户反馈日志，可以输出SDK的运行及异常信息
        enableDebug = Ntalker.getInstance().enableDebug(true);
        if (enableDebug == 0) {
            Log.e("enableDebug", "执行成功");
        } else {
            Log.e("enableDebug", "执行失败，错误码:" + enableDebug);
        }
    }

    private int enableDebug = 0;

    private void initView() {
        // Falls back to "1" when no city id is stored; initData sends this value with the request
        // and onItemClick tests it later.
        city_id = (String) SP.get(this, "CHECK_ID_CURRENT", "1");
    }


    private void initData() {
        decoCompanyListEntitySubscriber = new Subscriber<DecoCompanyListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(DecorateCompanyActivity.this, "网络错误，请重试");
            }

            @Override
            public void onNext(DecoCompanyListEntity decoCompanyListEntity) {
                String s = decoCompanyListEntity.toString();
                Log.e("Decorated", s);
                // A reply counts as success only when the error field is "0" and the message
                // equals the success text. Any other reply shows the same toast as onError and
                // leaves the list unset.
                if (decoCompanyListEntity.getError().equals("0") && decoCompanyListEntity.getMessage().equals("请求成功")) {
                    companyList = decoCompanyListEntity.getData();
                    doNext();
                } else {
                    T.showShort(DecorateCompanyActivity.this, "网络错误，请重试");

                }
            }
        };
        // The call returns at once; the list appears only after onNext runs doNext.
        HttpMethods.getInstance().getAllCompany(decoCompanyListEntitySubscriber, city_id);

    }

    private void doNext() {
        // Each successful reply sets a new adapter and layout manager, replacing what the recycler
        // showed before.
        decorateCompanyAdapter = new DecorateCompanyAdapter(instance, companyList, opts, this);
        decorateRecycle.setLayoutManager(new LinearLayoutManager(this));
        decorateRecycle.setAdapter(decorateCompanyAdapter);
    }

    @OnClick(R.id.common_bar_back)
    void common_bar_back() {
        finish();
        // The 0 means no enter animation for the screen beneath, while this screen slides out to
        // the right.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    private int startChat = 0;

    @OnClick(R.id.common_bar_kefu)
    void common_bar_kefu() {
        // As with the SDK setup, the result code is only logged, so the user sees nothing when the
        // chat window fails to open.
        startChat = Ntalker.getInstance().startChat(getApplicationContext(), "YOUR_SETTING_ID", "示例装修管家", null, null, null, false);
        if (startChat == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before ButterKnife unbinds stops a late onNext from calling doNext on a
        // recycler that is already null.
        if (decoCompanyListEntitySubscriber != null && !decoCompanyListEntitySubscriber.isUnsubscribed()) {
            decoCompanyListEntitySubscriber.unsubscribe();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(String provider_id) {
        // Details open only for the ten listed city ids. With city_id "4", a tap just shows a
        // toast that the city is not open. With "22", CompanyDetailsActivity starts with the
        // tapped provider_id.
        if (city_id.equals("1") || city_id.equals("2") || city_id.equals("3") || city_id.equals("22") ||
                city_id.equals("15") || city_id.equals("13") || city_id.equals("21") || city_id.equals("25") || city_id.equals("5") || city_id.equals("12")) {
            Intent intent = new Intent(this, CompanyDetailsActivity.class);
            intent.putExtra(CompanyDetailsActivity.EXTRA_NAME, provider_id);
            startActivity(intent);
        } else {
            T.showShort(this, "该城市未开通，抱歉");
        }
    }
}
