/*
 * Shows the decoration companies for the saved city and offers online consultation. onCreate binds
 * views, builds the image loader and the adapter over companyList, requests the list over HTTP,
 * then registers the toolbar and chat SDK listeners. The subscriber refills companyList in place
 * and notifies the adapter, and a timestamp saved at request time is paired with the response time
 * for timing. A red dot shows unread chat messages through the SP flag SP_XIAONENG_UNREAD, where
 * "0" means unread and "1" means none. onUnReadMsg sets that flag, and opening chat from the
 * bottom bar clears it.
 */
package com.norvonia.togo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvonia.togo.adapter.DecorateCompanyAdapter;
import com.norvonia.togo.bean.DecoCompanyListEntity;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/**
 * 装修公司列表
 *
 */

public class DecorCompanyActivity extends AppCompatActivity implements DecorateCompanyAdapter.OnCompanyClickListener, XNSDKListener{
    private static final String TAG = DecorCompanyActivity.class.getSimpleName();
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    private List<DecoCompanyListEntity.DataEntity> companyList;
    private DecorateCompanyAdapter decorateCompanyAdapter;
    private ImageLoader instance;
    private DisplayImageOptions opts;
    @Bind(R.id.ac_decorate_company_recycle)
    RecyclerView decorateRecycle;

    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;
    @Bind(R.id.common_bottom_tv_right)
    TextView tvApply;

    private String city_id;
    /**
     * Holds the city ids whose companies can be opened in detail; initData rebuilds it from
     * arrayContainId.
     */
    private List<String> listContainId = new ArrayList<>();
    private String[] arrayContainId = {"1","3","2","22","15","13","21","25","5","12"};
    private int initSDK = 0;
    private int enableDebug = 0;
    /**
     * Holds the result code of the last openConsult call; 0 means the chat window opened.
     */
    private int startChat = 0;
    /**
     * Kept in a field so that onDestroy can unsubscribe it.
     */
    private Subscriber<DecoCompanyListEntity> decoCompanyListEntitySubscriber;

    @BindString(R.string.str_network_error)
    String strNetworkError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decor_company_togo);
        // Views must be bound before initView and initListener touch them. initData must run
        // before initView, because the adapter is built from the loader, options and list that
        // initData creates.
        ButterKnife.bind(this);
        initData();
        initView();
        loadData();
        initListener();
        initTalk();
    }

    public void initTalk() {
        Ntalker.getInstance().setSDKListener(DecorCompanyActivity.this);
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                openConsult();
            }
        });
    }



    private void initData() {
        instance = ImageLoader.getInstance();
        instance.init(ImageLoaderConfiguration.createDefault(this));
        opts = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading).build();
        companyList = new ArrayList<>();
        // Falls back to "1" when no city is saved. The value is sent with the list request and is
        // also checked in onItemClick.
        city_id = (String) SP.get(this, "CITY_ID", "1");
        listContainId = new ArrayList<>(Arrays.asList(arrayContainId));
    }

    private void initView() {
        // The adapter keeps companyList itself, so onNext fills that same list rather than
        // replacing it.
        decorateCompanyAdapter = new DecorateCompanyAdapter(instance, companyList, opts, this);
        decorateRecycle.setLayoutManager(new LinearLayoutManager(this));
        decorateRecycle.setAdapter(decorateCompanyAdapter);
        // The default "1" means no dot is shown when nothing has been stored yet.
        String unread = (String) SP.get(this, "SP_XIAONENG_UNREAD", "1");
        if (unread.equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }
        tvApply.setText("免费申请设计报价");
    }

    private void loadData() {
        decoCompanyListEntitySubscriber = new Subscriber<DecoCompanyListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(DecorCompanyActivity.this, strNetworkError);
            }

            @Override
            public void onNext(DecoCompanyListEntity decoCompanyListEntity) {
                //统计响应时间
                long lastTimeForApiTime = (Long) SP.get(DecorCompanyActivity.this,
                        "http://api.eldedor.com/api/GetProviderList/", System.currentTimeMillis());
                // The start time read just above is the one loadData saved when issuing the
                // request. If none is stored it falls back to now, so the recorded span comes out
                // close to zero.
                TimeConsumingManager.getInstance()
                        .addMode(DecorCompanyActivity.this, "http://api.eldedor.com/api/GetProviderList/",
                                lastTimeForApiTime,System.currentTimeMillis());
                Log.e(TAG, "Decoration_company" + decoCompanyListEntity.toString());
                // Only error "0" counts as success. The list is cleared before adding, so a
                // repeated response does not duplicate rows.
                if (decoCompanyListEntity.getError().equals("0")) {
                    companyList.clear();
                    companyList.addAll(decoCompanyListEntity.getData());
                    doNext();

                } else {
                    T.showShort(DecorCompanyActivity.this, "网络错误，请重试");
                }
            }
        };
        HttpMethods.getInstance().getAllCompany(decoCompanyListEntitySubscriber, city_id);
        // This is the timestamp that onNext reads back as the request start.
        SP.put(this, "http://api.eldedor.com/api/GetProviderList/", System.currentTimeMillis());


    }

    private void doNext() {
        decorateCompanyAdapter.notifyDataSetChanged();
    }



    @OnClick(R.id.common_bottom_view_left)
    void onConsultClick() {
        Ntalker.getInstance()
            .startChat(DecorCompanyActivity.this, "YOUR_NTALKER_SETTING_ID", "示例客服", null,
                null, null, false);
        // Opening chat here counts as reading the messages, so the dot is hidden and the flag is
        // set back to "1".
        viewRedPoint.setVisibility(View.GONE);
        SP.put(DecorCompanyActivity.this, "SP_XIAONENG_UNREAD", "1");
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0L);
        MobclickAgent.onEvent(DecorCompanyActivity.this, "online_ask");

    }

    @OnClick(R.id.common_bottom_tv_right)
    void onFreeDesignClick() {
        FreeReservationActivity.startActivity(DecorCompanyActivity.this, "免费申请设计报价","立即申请","323");
    }

    /**
     * Unlike onConsultClick, this path logs the SDK result code and leaves the red dot and the
     * unread flag as they are.
     */
    private void openConsult() {
            startChat = Ntalker.getInstance()
                    .startChat(getApplicationContext(), "YOUR_NTALKER_SETTING_ID", "示例客服", null, null, null, false );
            if(startChat == 0){
                Log.e("startChat", "打开聊窗成功");
            }else{
                Log.e("startChat", "打开聊窗失败，错误码:"+startChat);
            }

        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0L);
        MobclickAgent.onEvent(DecorCompanyActivity.this, "online_ask");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unsubscribing, a response that arrives later is no longer delivered to onNext.
        if (decoCompanyListEntitySubscriber != null) {
            decoCompanyListEntitySubscriber.unsubscribe();
        }
        // Clearing the SDK listener stops onUnReadMsg from being called on this activity once it
        // is destroyed.
        Ntalker.getInstance().setSDKListener(null);
        ButterKnife.unbind(DecorCompanyActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported under the same page name in onResume and onPause, so
        // each visit is paired.
        MobclickAgent.onPageStart("装修公司列表页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("装修公司列表页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onItemClick(String provider_id) {
        // Details open only when the saved city is in listContainId. Otherwise a not-available
        // message is shown and provider_id is unused.
        if(listContainId.contains(city_id)) {
            Intent intent = new Intent(this, CompanyDetailsActivity.class);
            intent.putExtra(CompanyDetailsActivity.EXTRA_NAME, provider_id);
            startActivity(intent);
        }else{
            T.showShort(DecorCompanyActivity.this,"该城市未开通，抱歉");
        }
    }
//xiaoneng
    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, String s3, long l) {

    }

    @Override
    public void onUnReadMsg(String s, String s1, String s2, String s3, final int unreadCount) {
        // The SDK callback's thread is not fixed, so the view change is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A zero count only logs. It never hides the dot; only a bottom-bar consult clears
                // it.
                if (unreadCount == 0) {
                    Log.e(TAG, "unread");
                } else {
                    // The null check covers callbacks that arrive after ButterKnife.unbind has
                    // nulled the field.
                    if (viewRedPoint != null) {
                        viewRedPoint.setVisibility(View.VISIBLE);
                        SP.put(DecorCompanyActivity.this, "SP_XIAONENG_UNREAD", "0");
                    }
                }
            }
        });
    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onClickMatchedStr(String s, String s1) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int i, String s) {

    }

    @Override
    public void onClickShowGoods(int i, int i1, String s, String s1, String s2, String s3, String s4, String s5) {

    }

}
