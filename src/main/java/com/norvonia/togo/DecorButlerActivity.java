/*
 * Shows a service count fetched from the server and lets the user make a reservation. Each request
 * stores its start time in SP under the endpoint string, and the response handler reads it back
 * and passes it, with the current time, to TimeConsumingManager. The count is cached in SP, so a
 * failed request or a non-zero error still shows the last known value or a fixed default. A
 * successful reservation opens DecorButlerTypeActivity.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvonia.togo.bean.butler.ButlerStatus;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.TogoToolbar;

/**
 * 装修管家界面
 */
public class DecorButlerActivity extends TogoBaseActivity {

    @Bind(R.id.toolbar) TogoToolbar toolbar;
    @Bind(R.id.ac_butler_tv_service_num) TextView tvServiceNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decor_bulter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

        // The count is loaded here and again in onRestart, so it refreshes whenever the screen
        // comes back from another activity.
        loadAccessServiceNum();
    }

    private void loadAccessServiceNum(){
        TogoSubscriber<ButlerStatus> subscriber = new TogoSubscriber<ButlerStatus>() {
            @Override
            public void onError(Throwable e) {

                // On a network failure the last cached count is shown, or the built-in default if
                // none was ever stored.
                String serviceNum = (String) SP.get(DecorButlerActivity.this,
                        "KEY_BUTLER_SERVICE_NUM","56373");
                String content = getString(R.string.ac_decor_butler_service_num,serviceNum);
                tvServiceNum.setText(Html.fromHtml(content));
            }

            @Override
            public void onNext(ButlerStatus butlerStatus) {

                // Reads the start time saved when the request was made; if it is missing, the
                // current time is used, which gives a near-zero duration.
                long lastTimeForApiTime = (long) SP.get(DecorButlerActivity.this,
                        "http://api.eldedor.com/housekeeper/GetAppointmentNumbers/",
                        System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(DecorButlerActivity.this,
                        "http://api.eldedor.com/housekeeper/GetAppointmentNumbers/", lastTimeForApiTime, System.currentTimeMillis());

                String serviceNum;
                // Only error "0" replaces and caches the count, and any other code falls back to
                // the cached value. For example, a failed refresh after an earlier success still
                // shows that earlier number.
                if (butlerStatus.getError().equals("0")){
                    serviceNum = butlerStatus.getData();
                    SP.put(DecorButlerActivity.this,"KEY_BUTLER_SERVICE_NUM",serviceNum);
                }else {
                    serviceNum = (String) SP.get(DecorButlerActivity.this,
                            "KEY_BUTLER_SERVICE_NUM","56373");
                }
                // The string resource takes the count as its format argument and is rendered as
                // HTML, so markup in the resource is styled.
                String content = getString(R.string.ac_decor_butler_service_num,serviceNum);
                tvServiceNum.setText(Html.fromHtml(content));
            }
        };
        HttpMethods.getInstance().getAppointmentNumber(subscriber);
        // Records the request start time under the endpoint key that onNext reads for the timing
        // entry.
        SP.put(DecorButlerActivity.this,
                "http://api.eldedor.com/housekeeper/GetAppointmentNumbers/",
                System.currentTimeMillis());
    }

    private void loadAddServiceNum(){
        TogoSubscriber<ButlerStatus> subscriber = new TogoSubscriber<ButlerStatus>() {
            @Override
            public void onError(Throwable e) {
                T.showShort(DecorButlerActivity.this, "预约失败，请稍后重试");
            }

            @Override
            public void onNext(ButlerStatus butlerStatus) {

                long lastTimeForApiTime = (long) SP.get(DecorButlerActivity.this,
                        "http://api.eldedor.com/housekeeper/AddAppointmentNumber/",
                        System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(DecorButlerActivity.this,
                        "http://api.eldedor.com/housekeeper/AddAppointmentNumber/",
                        lastTimeForApiTime, System.currentTimeMillis());
                // Success opens the next reservation screen; otherwise the server's message is
                // toasted and the user stays on this screen.
                if (butlerStatus.getError().equals("0")){
                    ActivityUtils.startActivity(DecorButlerActivity.this,DecorButlerTypeActivity.class);
                }else {
                    T.showShort(DecorButlerActivity.this, butlerStatus.getMessage());
                }
            }
        };
        HttpMethods.getInstance().addAppointmentNumber(subscriber);
        SP.put(DecorButlerActivity.this,
                "http://api.eldedor.com/housekeeper/AddAppointmentNumber/",
                System.currentTimeMillis());
    }

    @OnClick(R.id.ac_butler_btn_reserve)
    void onReserveClick(){
        loadAddServiceNum();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        loadAccessServiceNum();
    }

}
