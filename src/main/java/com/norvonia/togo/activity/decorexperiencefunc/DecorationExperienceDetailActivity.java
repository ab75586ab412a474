/*
 * Shows one decoration-experience topic fetched from the server and lets the user collect or share
 * it. onCreate binds the views and calls loadData, which sends a signed GET request. A successful
 * response fills decorationExpTopic and collectionId, builds the list through modifyView and
 * parseData, and gathers each section item's link and number into urlList and idList. The collect
 * button drives liked and unLiked, which call collectTopic or CancelCollect and keep isCollect,
 * collectionId and the button state in step. Item clicks open WebViewActivity with both lists, and
 * the share icon opens a popup whose choice is shared from decorationExpTopic.
 */
package com.norvonia.togo.activity.decorexperiencefunc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.orhanobut.logger.Logger;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.experience.DecorationExperienceDetailAdapter;
import com.norvonia.togo.adapter.experience.RecyclerViewHeaderAdapter;
import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.bean.DecorationExperienceTopic;
import com.norvonia.togo.bean.DecorationExperienceTopicReal;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.common.manager.WeakHandler;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;
import com.norvonia.togo.util.HeaderAndFooterRecyclerViewAdapter;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.constant.Const;
import com.eldedor.app.decor.page.helper.Yeast;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.decor.widget.popupwindow.SharePopupWindow;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Detail page for one decoration-experience topic: a banner, the description, three content
 * sections, a collect toggle and sharing. The topic id arrives through the intent extras and is
 * kept per instance in topicId.
 */
@Deprecated
public class DecorationExperienceDetailActivity extends AppCompatActivity implements DecorationExperienceDetailAdapter.OnItemClickListener, SharePopupWindow.OnPopupClickListener, View.OnClickListener, OnLikeListener {

    /**
     * Its listener is this activity (see initListener), so toggling it calls liked or unLiked;
     * code that sets its state with setLiked does the same.
     */
    LikeButton lbCollect;
    private RecyclerView recyclerView;

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private RecyclerViewHeaderAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private View headerView;
    private DecorationExperienceDetailAdapter adapter;

    private ImageView imgHeader;
    private TextView tvHead;
    /**
     * Rows handed to the list adapter; parseData refills it in place, so the adapter keeps the
     * same list object.
     */
    private List<DecorationExperienceTopicReal> listDecorationExpTopicReal;
    private DecorationExperienceTopic decorationExperienceTopic;
    /**
     * The info part of the last successful response; it stays null until then, which onPopupClick
     * checks before sharing.
     */
    private DecorationExperienceTopic.DataBean.InfoBean decorationExpTopic;
    /**
     * Static, so it is shared by every instance and the last startActivity call wins. It is only
     * a fallback for topicId when the intent carries no id.
     */
    private static String TopicId;
    private String topicId;

    private ImageView imgBack;
    private ImageView imgShare;
    /**
     * Posts the request runnable in loadData; the request is built when the runnable runs, not
     * when loadData is called.
     */
    private WeakHandler handler = new WeakHandler();
    private ImageView iv_back;

    private int isCollect;//0:未收藏；1：收藏
    /**
     * Set from the load response and replaced after each successful collect; unLiked passes it to
     * CancelCollect, which parses it as an integer.
     */
    private String collectionId;
    /**
     * Time onCreate started, used by onDestroy to report how long the page was open.
     */
    private long startT;

    private ArrayList<String> urlList = new ArrayList<>();//每个item大图的跳转连接
    private ArrayList<String> idList = new ArrayList<>();//每个item大图的id连接

    /**
     * Passes the id in the intent, which onCreate reads into topicId.
     */
    public static void startActivity(Activity from, Class<? extends Activity> cls, String topic_id) {
        TopicId = topic_id;
        from.startActivity(new Intent(from, cls).putExtra("topic_id", topic_id));
    }

    /**
     * Shortcut that opens this class rather than a caller-chosen subclass.
     */
    public static void startActivity(Activity from, String topic_id) {
        startActivity(from, DecorationExperienceDetailActivity.class, topic_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_experience_detail);
        // Taken before anything else so the time reported in onDestroy covers view setup and
        // loading.
        startT = DateUtils.getCurr();
        // The intent extra takes priority; the static TopicId is read only when the extra is
        // absent.
        topicId = getIntent().getStringExtra("topic_id");
        if (topicId == null) {
            topicId = TopicId;
        }

        iv_back = (ImageView) findViewById(R.id.iv_back);
        imgShare = (ImageView) findViewById(R.id.decor_exp_detail_share);
        lbCollect = (LikeButton) findViewById(R.id.decor_exp_detail_collect);
        recyclerView = (RecyclerView) findViewById(R.id.ac_decoration_exp_detail_recycler);
        // rootView is the anchor later passed to SharePopupWindow, so it must be bound before
        // onShare can run.
        rootView = findViewById(R.id.ac_decoration_exp_detail_view_root);

        // initData must run before loadData, because the response handler builds the adapter over
        // listDecorationExpTopicReal and would otherwise pass it null.
        initData();
        initView();
        loadData();
        initListener();
        
        // Both icons go to onClick, which tells them apart by view id.
        iv_back.setOnClickListener(this);
        imgShare.setOnClickListener(this);

    }

    private void initListener() {
        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                                           @Instrumented
                                           @Override
                                           public void onClick(View v) {
                                               VdsAgent.onClick(this, v);

                                               finish();
                                           }
                                       }
            );
        }
        // Set after the views are bound; from here on the like button routes taps to liked and
        // unLiked.
        lbCollect.setOnLikeListener(this);
    }

    private void initData() {
        listDecorationExpTopicReal = new ArrayList<>();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    private void loadData() {
        // The topic id is part of the path, e.g. base URL plus "topic/jy/" plus "42/" for id 42; a
        // null topicId yields the segment "null".
        String url = HttpMethods.getBaseUrl() + "topic/jy/" + topicId + "/";
        // One random value is used both as the random parameter and as input to sign_token, so the
        // two sent values belong together.
        String random = CommonUtils.getRandom();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Empty strings are sent as user_id and skey when no user is logged in, so guests
                // can still load the topic.
                String uid = "";
                String skey = "";

                if (ModelFactory.getProfileService().isUserLogin()) {
                    UserBean loginUserBean = ModelFactory.getProfileService().getLoginUserBean();
                    uid = String.format("%d", loginUserBean.getUserId());
                    skey = loginUserBean.getToken();
                }

                // The response callback runs on this activity and writes its fields, so each
                // successful load adds to urlList and idList.
                OkHttpUtils
                        .get()
                        .url(url)
                        .addParams("user_id", uid)
                        .addParams("skey", skey)
                        .addParams("app_name", Const.APP_NAME)
                        .addParams("random", random)
                        .addParams("sign_token", CommonUtils.getSignToken(random))
                        .addHeader("TG", "android/4.6.2/eldedor")
                        .build().execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // Reads the start time that loadData stored under the same key after
                        // posting; the current time is the default if none is stored.
                        long teqTime = (Long) SP.get(DecorationExperienceDetailActivity.this, "http://api.eldedor.com/topic/jy/XX/", System.currentTimeMillis());
                        // Records the start and end times of this request under the shared key.
                        TimeConsumingManager.getInstance().addMode(DecorationExperienceDetailActivity.this, "http://api.eldedor.com/topic/jy/XX/", teqTime, System.currentTimeMillis());
                        Gson gson;
                        gson = new GsonBuilder().create();
                        Type type = new TypeToken<DecorationExperienceTopic>() {
                        }.getType();
                        // The whole body is parsed into DecorationExperienceTopic before the error
                        // code is checked.
                        decorationExperienceTopic = gson.fromJson(response, type);

                        // Error "0" means success; "8001" shows a re-login toast; any other code
                        // leaves the page unchanged with no message.
                        if (decorationExperienceTopic.getError().equals("0")) {
                            collectionId = decorationExperienceTopic.getData().getInfo().getCollection_id();
                            Log.d("apple-collect:", decorationExperienceTopic.getData().getInfo().getCollection_id() + "-");
                            decorationExpTopic = decorationExperienceTopic.getData().getInfo();
                            // Called before the link lists are gathered; modifyView only reads
                            // decorationExpTopic, so the order does not affect the rows.
                            modifyView();

                            DecorationExperienceTopic.DataBean dataBean = decorationExperienceTopic.getData();
                            if (dataBean != null) {
                                Map<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> content1_map = dataBean.getInfo().getContent1_array();
                                // Links are gathered section by section in the order content1,
                                // content2, content3, and within a section in the map's iteration
                                // order, so urlList and idList stay index-aligned: idList holds
                                // the number taken from the link at the same index.
                                for (Map.Entry<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> entry : content1_map.entrySet()) {
                                    urlList.add(entry.getValue().getUrl());
                                    idList.add(CommonUtils.getNumFromString(entry.getValue().getUrl()));
                                }

                                Map<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> content2_map = dataBean.getInfo().getContent2_array();
                                for (Map.Entry<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> entry : content2_map.entrySet()) {
                                    urlList.add(entry.getValue().getUrl());
                                    idList.add(CommonUtils.getNumFromString(entry.getValue().getUrl()));
                                }

                                Map<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> content3_map = dataBean.getInfo().getContent3_array();
                                for (Map.Entry<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> entry : content3_map.entrySet()) {
                                    urlList.add(entry.getValue().getUrl());
                                    idList.add(CommonUtils.getNumFromString(entry.getValue().getUrl()));
                                }
                            }
                        } else if (decorationExperienceTopic.getError().equals("8001")) {
                            Yeast.showToast(DecorationExperienceDetailActivity.this, "请重新登陆！", 0);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown; the list stays empty and sharing stays disabled
                        // because decorationExpTopic is still null.
                        Yeast.showToast(DecorationExperienceDetailActivity.this, "网络异常，请稍后重试！", 0);
                    }
                });
            }
        });
        // Runs right after posting, before the runnable and the request, so onResponse finds this
        // start time under the same key.
        SP.put(this, "http://api.eldedor.com/topic/jy/XX/", System.currentTimeMillis());
    }

    private void modifyView() {
        // Any nonzero value counts as collected for the button below.
        isCollect = decorationExpTopic.getIs_collection();
        imgHeader = (ImageView) LayoutInflater.from(this).inflate(R.layout.list_head_zoom_view, null, false);
        Glide.with(this).load(decorationExpTopic.getBanner()).into(imgHeader);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives this activity as item click listener, so taps on section items
        // arrive in onItemClick.
        mAdapter = new DecorationExperienceDetailAdapter(this,  listDecorationExpTopicReal, this);
        //获得屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        recyclerView.setAdapter(mAdapter);
        // Only a collected topic changes the button here; for 0 it keeps whatever state it already
        // had.
        if (isCollect != 0) {
            lbCollect.setLiked(true);
        }
        // Fills the rows after the adapter is attached; the adapter is then notified at the end of
        // parseData.
        parseData();
    }

    private void parseData() {
        // Clearing first means repeated calls rebuild exactly four rows instead of appending more.
        listDecorationExpTopicReal.clear();
        // Row 0 carries only the topic description, as its title, with no image or map.
        DecorationExperienceTopicReal decorationExperienceTopicReal = new DecorationExperienceTopicReal();
        decorationExperienceTopicReal.setContent_title(decorationExpTopic.getDescription());
        listDecorationExpTopicReal.add(decorationExperienceTopicReal);

        // Rows 1 to 3 each take one section's image, title and item map, in section order.
        DecorationExperienceTopicReal decorationExperienceTopicReal_c1 = new DecorationExperienceTopicReal();
        decorationExperienceTopicReal_c1.setContent_img(decorationExpTopic.getContent1_img());
        decorationExperienceTopicReal_c1.setContent_title(decorationExpTopic.getContent1_title());
        decorationExperienceTopicReal_c1.setMaps(decorationExpTopic.getContent1_array());
        listDecorationExpTopicReal.add(decorationExperienceTopicReal_c1);

       DecorationExperienceTopicReal decorationExperienceTopicReal_c2 = new DecorationExperienceTopicReal();
        decorationExperienceTopicReal_c2.setContent_img(decorationExpTopic.getContent2_img());
        decorationExperienceTopicReal_c2.setContent_title(decorationExpTopic.getContent2_title());
        decorationExperienceTopicReal_c2.setMaps(decorationExpTopic.getContent2_array());
        listDecorationExpTopicReal.add(decorationExperienceTopicReal_c2);

        DecorationExperienceTopicReal decorationExperienceTopicReal_c3 = new DecorationExperienceTopicReal();
        decorationExperienceTopicReal_c3.setContent_img(decorationExpTopic.getContent3_img());
        decorationExperienceTopicReal_c3.setContent_title(decorationExpTopic.getContent3_title());
        decorationExperienceTopicReal_c3.setMaps(decorationExpTopic.getContent3_array());
        listDecorationExpTopicReal.add(decorationExperienceTopicReal_c3);

        // Needed because the rows were added after the adapter was set on the list.
        mAdapter.notifyDataSetChanged();
    }

    //收藏话题
    public void collectTopic(String uid, String skey, String topicId, String app_name) {
        // onNext runs when the server confirms the collect; it stores the new collection id that a
        // later unLiked will delete.
        TogoSubscriber<AboutCollectEntity> subscriber = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onNext(AboutCollectEntity entity) {
                collectionId = entity.getData().getCollection_id();
                // The button is already liked from the tap; setting it again and isCollect to 1
                // records the confirmed state.
                lbCollect.setLiked(true);
                isCollect = 1;
            }
        };

        HttpMethods.getInstance().doAllTopicCollect(subscriber, uid, skey, topicId, app_name);
    }

    //取消收藏话题
    public void CancelCollect(String uid, String skey, String app_name, String collect) {
        // Deletes by collection id, not by topic id. The button returns to unliked only after the
        // server confirms. On failure the error is logged and the button shows liked again.
        ModelFactory.getCollectionService().deleteCollection(Integer.parseInt(collect), new CollectionInterface.DeleteCollectionCallBack() {
            // Runs after the server confirms the deletion; isCollect goes back to 0 together with
            // the button.
            @Override
            public void onSuccess(@NonNull String msg) {
                lbCollect.setLiked(false);
                isCollect = 0;
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                Logger.e(msg);
                lbCollect.setLiked(true);
            }
        });
    }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the menu selection to the GrowingIO agent before handling it.
        VdsAgent.onOptionsItemSelected(this, item);

        // The toolbar home item closes the page, and the item is still passed to the superclass
        // whose result is reported and returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private SharePopupWindow popupWindow;
    View rootView;

    void onShare() {
        // The popup is created on the first share and reused for later ones.
        if (popupWindow == null) {
            popupWindow = new SharePopupWindow(this, rootView, this);
        }
        popupWindow.switchPopup(true);
        // Counts each share tap as an analytics event, whether or not the user picks a target.
        MobclickAgent.onEvent(this, "share_exp_topic");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results back to the share SDK so shares that go through another app can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //插入H5页面
    @Override
    public void onItemClick(String title, String url, String imgUrl, String id) {
        // The page's full urlList and idList go along with the tapped item, so the web page gets
        // every item's link and number in the same order.
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.TITLE, title);
        bundle.putString(WebViewActivity.ARTICLE_ID, id);
        bundle.putString(WebViewActivity.URL, url);
        bundle.putString(WebViewActivity.IMGURL, imgUrl);
        bundle.putSerializable(WebViewActivity.URL_LIST, urlList);
        bundle.putSerializable(WebViewActivity.ID_LIST, idList);
        ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
    }

    @Override
    public void onPopupClick(int type, SharePopupWindow.Bean data) {
        // Nothing is shared until a topic has loaded, since the share title, text, link and image
        // all come from decorationExpTopic.
        if (decorationExpTopic == null) {
            return;
        }
        DecorationExperienceTopic.DataBean.InfoBean infoBean = decorationExpTopic;
        ShareUtils.getInstance().share(this, type, ShareUtils.TYPE_DECORATION_EXPERIENCE, infoBean.getForward_title(), infoBean.getDescription(), infoBean.getForward_url(), infoBean.getForward_image());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the analytics page start and
        // end pair up.
        MobclickAgent.onPageStart("装修经验详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page timing opened in onResume under the same name.
        MobclickAgent.onPageEnd("装修经验详情页");
        MobclickAgent.onPause(this);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // Ids other than back and share are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.decor_exp_detail_share:
                onShare();
                break;
        }
    }

    @Override
    public void liked(LikeButton likeButton) {
        ProfileInterface profileInterface = ModelFactory.getProfileService();
        // A guest cannot collect: the button is reset to unliked and the login page opens with
        // this entry point's source id, and no request is sent.
        if (!profileInterface.isUserLogin()) {
            lbCollect.setLiked(false);
            Bundle bundle = new Bundle();
            bundle.putString("login_source", Entry.XUE_EXP_TOPIC_COLLECT.sourceId);
            ActivityUtils.startActivity(this, LoginActivity.class, bundle);
        } else {
            UserBean loginUserBean = profileInterface.getLoginUserBean();
            // The numeric user id is sent as decimal text, e.g. 1024 becomes "1024".
            collectTopic(String.format("%d", loginUserBean.getUserId())
                    , loginUserBean.getToken()
                    , topicId, Const.APP_NAME);
            // The analytics event is logged when the request is sent, before the server answers.
            MobclickAgent.onEvent(this, "collect_exp_topic");
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // No login check here; the button can only become liked for a user who was logged in at
        // load or collect time.
        UserBean loginUserBean = ModelFactory.getProfileService().getLoginUserBean();
        // Deletes by collectionId, which comes from the load response or the latest successful
        // collect.
        CancelCollect(String.format("%d", loginUserBean.getUserId())
                , loginUserBean.getToken()
                , Const.APP_NAME
                , collectionId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the time from startT to now under the key "decor_exp_details_t".
        DateUtils.calculateTime(this, startT, "decor_exp_details_t");
    }
}
