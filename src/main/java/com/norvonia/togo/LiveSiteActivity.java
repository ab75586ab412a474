/*
 * Shows the list of all live sites. onCreate inflates the layout, binds the views, starts the list
 * request and wires the back button. When the response arrives, onNext stores its data and doNext
 * builds the adapter and attaches it, with a vertical linear layout, to the RecyclerView. onResume
 * and onPause report the page to Umeng analytics.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvonia.togo.adapter.LiveSiteListAdapter;
import com.norvonia.togo.bean.LiveSiteListEntity;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 所有的直播列表
 */
public class LiveSiteActivity extends AppCompatActivity {
    /**
     * Null until the first response reaches onNext; doNext then passes it to the adapter.
     */
    private List<LiveSiteListEntity.DataEntity> liveSiteList;
    private LiveSiteListAdapter mLiveSiteListAdapter;
    private static final String TAG = LiveSiteActivity.class.getSimpleName();
    @Bind(R.id.ac_live_site_recycleview)
    RecyclerView acLiveSiteRecycleView;
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_site_activity);
        // Binding must come before initData and initListener, since both end up using the toolbar
        // and RecyclerView fields.
        ButterKnife.bind(this);
        initData();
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

    private void initData() {
        TogoSubscriber<LiveSiteListEntity> subscriber = new TogoSubscriber<LiveSiteListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LiveSiteListEntity liveSiteListEntity) {
                liveSiteList = liveSiteListEntity.getData();
                Log.e(TAG, liveSiteListEntity.toString());
                // Called after liveSiteList is assigned, so the adapter receives the response
                // data.
                doNext();
            }
        };
        HttpMethods.getInstance().getAllLiveSiteList(subscriber);
    }

    private void doNext() {
        mLiveSiteListAdapter = new LiveSiteListAdapter(this, liveSiteList);
        acLiveSiteRecycleView.setLayoutManager(new LinearLayoutManager(LiveSiteActivity.this));
        acLiveSiteRecycleView.setAdapter(mLiveSiteListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and to onPageEnd in onPause, so the two
        // calls pair up.
        MobclickAgent.onPageStart("直播工地");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播工地");//统计页面
        MobclickAgent.onPause(this);
    }
}
