/*
 * Shows the signed-in user's activities. onCreate binds the toolbar, makes its left button close
 * the page, copies the request arguments from the stored user into fields, then asks HttpMethods
 * for the activity list. The response arrives in a TogoSubscriber, which records how long the call
 * took through TimeConsumingManager before acting on the response's error code. The page is also
 * reported to MobclickAgent while it is visible.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvonia.togo.bean.MyActivityEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

public class MyActivitiesActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    TogoToolbar toolbar;

    private static final String TAG = MyActivitiesActivity.class.getSimpleName();

    /**
     * Set only when a response arrives with error code 0, just before doNext runs.
     */
    private MyActivityEntity.DataEntity myActivities;
    private String userId;
    private String skey;
    private String appName;
    private String cityName;
    private String tel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activities);

        ButterKnife.bind(this);
        initListener();
        initUser();
        loadData();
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
     * Must run before loadData, because the request is built from the fields set here. cityName
     * falls back to a fixed default when SP holds no CITY_NAME.
     */
    private void initUser() {
        User user = UserManager.getInstance().getUser(this);
        User.DataBean data = user.getData();

        userId = data.getUser_id();
        skey = data.getSkey();
        appName = Const.APP_NAME;
        cityName = (String) SP.get(this, "CITY_NAME", "杭州");
        tel = data.getMobile();
    }

    private void loadData() {
        TogoSubscriber<MyActivityEntity> subscriber = new TogoSubscriber<MyActivityEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyActivityEntity myActivityEntity) {
                // If no start time was stored, the default is the current time, so the recorded
                // duration comes out near zero.
                long lastTime = (long) SP.get(MyActivitiesActivity.this, "http://api.eldedor.com/api/GetMyActivity/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(MyActivitiesActivity.this, "http://api.eldedor.com/api/GetMyActivity/", lastTime, System.currentTimeMillis());

                Log.e(TAG, myActivityEntity.toString());
                // Of the non-zero codes, only 8001 sends the user to log in again. Any other code
                // leaves the page unchanged.
                if (myActivityEntity.getError()!= 0) {
                    if (myActivityEntity.getError() == 8001) {
                        CommonUtils.LoginAgain(MyActivitiesActivity.this);
                    }
                } else {
                    myActivities = myActivityEntity.getData();
                    doNext();
                }
            }
        };
        HttpMethods.getInstance().getAllMyActivity(subscriber, userId, skey, appName, cityName, tel);
        // Request start time, read back in onNext to record how long the call took
        SP.put(this, "http://api.eldedor.com/api/GetMyActivity/", System.currentTimeMillis());
    }

    private void doNext() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so each start is paired with an
        // end.
        MobclickAgent.onPageStart("我的活动页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的活动页面");
        MobclickAgent.onPause(this);
    }
}
