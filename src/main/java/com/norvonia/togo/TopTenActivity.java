package com.norvonia.togo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.norvonia.togo.adapter.TopTenAdapter;
import com.norvonia.togo.bean.TopTenCompanyEntity;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Lists the top-ten companies for the saved city and listens to the Ntalker chat SDK, which drives
 * the unread red dot on the bottom bar.
 */
public class TopTenActivity extends TogoBaseActivity
        implements TopTenAdapter.OnCompanyClickListener, XNSDKListener{

    private static final String TAG = TopTenActivity.class.getSimpleName();
    @Bind(R.id.rv_top_ten_list) RecyclerView rvTopTenList;
    @Bind(R.id.toolbar) TogoToolbar toolbar;
    @Bind(R.id.common_bottom_view_red_point) View viewRedPoint;
    @Bind(R.id.common_bottom_tv_right) TextView tvApply;
    @BindString(R.string.str_network_error) String strNetworkError;

    private List<TopTenCompanyEntity.DataEntity> companyList;
    private TopTenAdapter topTenAdapter;
    private String city_name;

    private static String forwardImgUrl;

    /**
     * The url goes into a static field, so each call replaces it for every instance of this
     * screen.
     */
    public static void startActivity(Activity activity, String url) {
        ActivityUtils.startActivity(activity, TopTenActivity.class);
        forwardImgUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTalk();
    }

    /** 小能初始化 */
    public void initTalk() {
        Ntalker.getInstance().setSDKListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ntalker.getInstance().setSDKListener(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_ten;
    }

    @Override public void initData() {
        companyList = new ArrayList<>();
        // Falls back to "杭州" when no city has been saved; loadData sends this name with the
        // request.
        city_name = (String) SP.get(this, "CITY_NAME", "杭州");
    }

    @Override public void initView() {
        // The flag "0" means chat messages are waiting (set in onUnReadMsg) and "1" means none.
        // The default "1" keeps the dot hidden on first launch.
        String unread = (String) SP.get(this, "SP_XIAONENG_UNREAD", "1");
        if (unread.equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }

        tvApply.setText("免费申请设计报价");
    }

    @Override public void initListener() {

        //返回按钮
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                TopTenActivity.this.finish();
            }
        });
    }

    @Override public void loadData() {
        Subscriber<TopTenCompanyEntity> topTenCompanyEntitySubscriber =
                new Subscriber<TopTenCompanyEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(TopTenActivity.this, strNetworkError);
            }

            @Override
            public void onNext(TopTenCompanyEntity topTenCompanyEntitySubscriber) {
                String s = topTenCompanyEntitySubscriber.toString();
                Log.e(TAG, "Top10_company" + s);
                // Only error "0" counts as success. The list is cleared first, so a repeated
                // onNext replaces the rows instead of appending, and a new adapter is set each
                // time.
                if (topTenCompanyEntitySubscriber.getError().equals("0")) {
                    companyList.clear();
                    companyList.addAll(topTenCompanyEntitySubscriber.getData());

                    topTenAdapter = new TopTenAdapter(TopTenActivity.this, companyList);
                    rvTopTenList.setLayoutManager(new LinearLayoutManager(TopTenActivity.this));
                    rvTopTenList.setAdapter(topTenAdapter);
                } else {
                    T.showShort(TopTenActivity.this, "网络错误，请重试");
                }
            }
        };
        HttpMethods.getInstance().getTopTenCompany(topTenCompanyEntitySubscriber, city_name);
    }

    @OnClick(R.id.common_bottom_view_left) void onConsultClick() {
        // Opening the chat counts as reading it: the dot is hidden and the flag is reset to "1" so
        // initView keeps it hidden next time.
        Ntalker.getInstance().startChat(this, "YOUR_XIAONENG_SETTING_ID", "星禾客服", null, null, null, false);
        viewRedPoint.setVisibility(View.GONE);
        SP.put(this, "SP_XIAONENG_UNREAD", "1");
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        //友盟
        MobclickAgent.onEvent(this, "online_ask");
    }

    @OnClick(R.id.common_bottom_tv_right) void onFreeDesignClick() {

        FreeReservationActivity.startActivity(this, "免费申请设计报价", "立即申请",
                "322");
    }

    @Override public void onItemClick(String id) {
        Intent intent = new Intent(this, CompanyDetailsActivity.class);
        intent.putExtra(CompanyDetailsActivity.EXTRA_NAME, id);
        startActivity(intent);
    }

    @Override public void onError(int i) {

    }

    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, String s3, long l) {

    }

    @Override public void onUnReadMsg(String s, String s1, String s2, String s3,
            final int unreadCount) {
        // runOnUiThread makes the view change happen on the main thread, whichever thread delivers
        // this callback.
        this.runOnUiThread(new Runnable() {
            @Override public void run() {
                // A zero count only logs. It does not hide a dot that is already shown.
                if (unreadCount == 0) {
                    Log.e(TAG,"unread");
                } else {
                    // The binder's unbind sets viewRedPoint to null. A callback after that skips
                    // both the dot and the stored flag.
                    if (viewRedPoint != null) {
                        viewRedPoint.setVisibility(View.VISIBLE);
                        SP.put(TopTenActivity.this, "SP_XIAONENG_UNREAD", "0");
                    }
                }
            }
        });
    }

    @Override public void onClickMatchedStr(String s, String s1) {

    }

    @Override public void onClickUrlorEmailorNumber(int i, String s) {

    }

    @Override
    public void onClickShowGoods(int i, int i1, String s, String s1, String s2, String s3,
            String s4, String s5) {

    }
}
