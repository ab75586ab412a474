/*
 * Shows the user's collected decoration experiences, topics and articles together, in one list. On
 * create it binds the views, registers for the sticky CollectExperienceEvent and reads the user id
 * and key; that event supplies the first list and builds the adapter. Each resume refetches: the
 * topic request clears and refills the same list, and only when it completes does the article
 * request append to it and refresh the adapter. Item taps open a topic or article screen, and
 * delete taps drop the row locally and then cancel the collection on the server.
 */
package com.norvonia.togo.personcollect;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvonia.togo.activity.decorexperiencefunc.DecorationExperienceDetailActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.activity.decorexperiencefunc.WebViewActivity;
import com.norvonia.togo.adapter.CollectDecExperienceAdapter;
import com.norvonia.togo.bean.CollectExperienceInfo;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.event.CollectExperienceEvent;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.util.constant.Const2;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.norvonia.togo.network.TogoSubscriber;

/**
 * 类描述： 收藏装修经验Activity
 */
public class CollectExperienceActivity extends AppCompatActivity implements CollectDecExperienceAdapter.IonSlidingViewClickListener {
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;

    @Bind(R.id.ac_collect_dec_company_recy)
    RecyclerView recyclerView;
    /**
     * Shared list behind the adapter: first assigned from the sticky event, then cleared and
     * refilled in place by the two requests, so the event must have set it before a request's
     * onNext runs.
     */
    private List<CollectExperienceInfo.DataBean> listCollectExperience;
    /**
     * Last response received; the article callback overwrites its data with the merged
     * topic-plus-article list.
     */
    private CollectExperienceInfo collectExperienceInfoDetails;
    private CollectDecExperienceAdapter collectDecExperienceAdapter;

    private static final String TAG = CollectExperienceActivity.class.getSimpleName();

    /**
     * Read once in initData and sent with every list and cancel request.
     */
    private String user_id, skey, app_name;
    @Bind(R.id.no_collect_info)
    View no_collect_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_dec_company_activity);
        ButterKnife.bind(this);
        // Sticky registration delivers the most recently posted CollectExperienceEvent right away,
        // so the list and adapter exist before onResume starts the reload.
        EventBus.getDefault().registerSticky(this);
        initData();//初始化数据
        initView();//初始化View
        initListener();//初始化监听
    }

    private void initData() {
        User.DataBean user = UserManager.getInstance().getUser(CollectExperienceActivity.this).getData();
        user_id = user.getUser_id();
        skey = user.getSkey();
        app_name = Const.APP_NAME;
    }

    private void initView() {
        toolbar.setMiddleText("收藏的装修经验");
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                CollectExperienceActivity.this.finish();
            }
        });
    }

    private void loadData() {
        loadExperienceTopic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the three bound view fields through the view binder and unregisters from the event
        // bus.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, the first one included.
        loadData();
        MobclickAgent.onPageStart("收藏——装修经验");
        MobclickAgent.onResume(this);

    }

    //接收EventBus发送的实体类
    public void onEventMainThread(CollectExperienceEvent event) {
        // The event's list object itself becomes the shared list, so later requests change it in
        // place.
        listCollectExperience = event.getCollectExperienceInfo()
                .getData();

        Log.e(TAG, String.valueOf(listCollectExperience));
        // Only shows the empty view; nothing in this handler hides it again.
        if (listCollectExperience == null || listCollectExperience.size() == 0) {
            no_collect_info.setVisibility(View.VISIBLE);
        }

        // The activity passes itself as the listener that receives item and delete taps.
        collectDecExperienceAdapter = new CollectDecExperienceAdapter(
                CollectExperienceActivity.this, listCollectExperience, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                CollectExperienceActivity.this));
        recyclerView.setAdapter(collectDecExperienceAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void loadExperienceArticle() {
        //文章
        TogoSubscriber<CollectExperienceInfo> subscriber = new TogoSubscriber<CollectExperienceInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(CollectExperienceActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                // Redraws whatever the topic request already put in the list, even when the
                // articles fail.
                collectDecExperienceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(CollectExperienceInfo collectExperienceInfo) {
                collectExperienceInfoDetails = collectExperienceInfo;

                // Articles are appended only when the error code is "0"; with 2 topics already
                // loaded and 3 articles returned, the list ends with 5 rows, topics first.
                if (collectExperienceInfo.getError().equals("0")) {

                    for (CollectExperienceInfo.DataBean dataBean : collectExperienceInfo
                            .getData()) {
                        listCollectExperience.add(dataBean);
                    }
                }
                // 返回了已经添加过的所有对象
                collectExperienceInfoDetails.setData(listCollectExperience);
                collectDecExperienceAdapter.notifyDataSetChanged();

            }
        };
        // Same request as for topics; the last argument selects articles instead.
        HttpMethods.getInstance().getAllCollectExperience(subscriber,
                user_id, skey, app_name, Const2.EXPERIENCE_ARTICLE);
    }

    private void loadExperienceTopic() {

        //专题
        TogoSubscriber<CollectExperienceInfo> subscriber = new TogoSubscriber<CollectExperienceInfo>() {
            @Override
            public void onCompleted() {
                // Chaining here keeps the order fixed: articles are appended only after the topics
                // have been cleared and added, so they follow the topics.
                loadExperienceArticle();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectExperienceInfo collectExperienceInfo) {
                // The list is cleared before refilling so each resume starts from scratch instead
                // of adding to the rows from the previous load.
                collectExperienceInfoDetails = collectExperienceInfo;

                // 初始化装修经验listCollectExperience集合
                listCollectExperience.clear();

                // On an error code other than "0" the list stays empty, and the article request
                // still starts once this stream completes.
                if (collectExperienceInfo.getError().equals("0")) {
                    listCollectExperience.addAll(collectExperienceInfoDetails
                            .getData());
                }

            }
        };
        HttpMethods.getInstance().getAllCollectExperience(subscriber,
                user_id, skey, app_name, Const2.EXPERIENCE_TOPIC);
    }

    @Override
    public void onItemClick(View view, int position, CollectExperienceInfo.DataBean dataBean, boolean kind) {
        // True opens a topic by topic_id. False opens an article in WebViewActivity with its
        // title, url, id and thumbnail, and itself as the pages' only url and id.
        if (kind) {
            // kind为真,启动装修经验专题
            DecorationExperienceDetailActivity.startActivity(
                    CollectExperienceActivity.this,
                    DecorationExperienceDetailActivity.class,
                    dataBean.getTopic_id());
        } else {
            // 否则,启动普通装修经验
            Bundle bundle = new Bundle();
            bundle.putString(WebViewActivity.TITLE, dataBean.getTitle());
            bundle.putString(WebViewActivity.URL, dataBean.getUrl());
            bundle.putString(WebViewActivity.ARTICLE_ID, dataBean.getArticle_id());
            bundle.putString(WebViewActivity.IMGURL, CommonUtils.formatImageUrl(dataBean.getThumb()));
            bundle.putStringArrayList(WebViewActivity.URL_LIST, new ArrayList<>(Collections.singletonList(dataBean.getUrl())));
            bundle.putStringArrayList(WebViewActivity.ID_LIST, new ArrayList<>(Collections.singletonList(dataBean.getArticle_id())));
            ActivityUtils.startActivity(CollectExperienceActivity.this, WebViewActivity.class, bundle);

        }
    }

    @Override
    public void onDeleteBtnCilck(View view, int position, String collection_id) {
        // Removes the row from the adapter first, then uses the remaining count to choose between
        // the empty view and the list.
        collectDecExperienceAdapter.removeData(position);

        if ((collectDecExperienceAdapter.getItemCount() == 0)) {
            no_collect_info.setVisibility(View.VISIBLE);
        } else
            no_collect_info.setVisibility(View.GONE);

        // The server cancel is sent after the row is already gone from the list.
        AboutCollectUtils.CancelCollect(CollectExperienceActivity.this,
                user_id, skey, app_name, collection_id);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same analytics page that onResume started, so the start and end calls stay
        // paired.
        MobclickAgent.onPageEnd("收藏——装修经验");
        MobclickAgent.onPause(this);
    }
}
