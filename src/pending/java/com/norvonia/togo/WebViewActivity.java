/*
 * Shows a swipeable set of pages, one per URL passed in the intent. From these pages the user can
 * collect (favorite) the article, share it, open an online chat or go to a reservation screen.
 * onCreate binds the views, registers this activity as the chat SDK listener, reads the extras and
 * builds the fragments, and then sets up the pager and listeners. That order matters because the
 * pager adapter needs the finished fragment list. The collect button is updated at once on tap,
 * and the request callbacks revert it on failure. A status check fills collectId, which the cancel
 * request later sends.
 */
package com.norvonia.togo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.norvonia.togo.adapter.ExperienceVPAdapter;
import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.bean.CollectStatus;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.fragment.ExperienceFragment;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.ShareUtils;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WebViewActivity extends AppCompatActivity implements SharePopupWindow.OnPopupClickListener, XNSDKListener, OnLikeListener {

    /**
     * These are intent extra keys. URL_LIST must hold a string list, and the others hold single
     * strings.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String IMGURL = "IMGURL";
    public static final String ARTICLE_ID = "ARTICLE_ID";
    public static final String ISCOLLECT = "ISCOLLECT";
    public static final String Add_time = "add_time";
    public static final String URL_LIST = "url_list";

    /**
     * Index of the page opened first. It is the entry in the URL list equal to the URL extra, or 0
     * if none matches.
     */
    private int position = 0;

    private SharePopupWindow sharePopupWindow;
    private String DefaultUrl;
    private String title;
    private String imgUrl;
    /**
     * The field is static, so all instances share one value. It is set through setDescription and
     * sent as the share text.
     */
    private static String description = " ";
    private String article_id;
    private String isCollect;
    /**
     * Server id of this user's collection entry. It is set only when a status check reports the
     * article as collected, and the cancel request sends it.
     */
    private String collectId;
    private String add_time;

    private boolean canCollect;
    private int initSDK = 0;
    private int enableDebug = 0;
    private int startChat = 0;

    /**
     * Filled in initData before initView hands it to the pager adapter.
     */
    private List<ExperienceFragment> fragmentList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.lb_collect)
    LikeButton lbCollect;
    @Bind(R.id.common_tv_free_design)
    TextView common_tv_free_design;
    @Bind(R.id.ac_web_view_root)
    View rootView;
    @Bind(R.id.ac_view_pager)
    ViewPager viewPager;
    @Bind(R.id.common_view_ask_red_point)
    View viewRedPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must come first, because initData's status request later touches lbCollect and
        // initView reads the bound views.
        ButterKnife.bind(WebViewActivity.this);
        initTalk();
        initData();
        initView();
        initListener();
    }

    private void initTalk() {
        //将listener设置成当前类
        Ntalker.getInstance().setSDKListener((XNSDKListener) this);
    }

    private void initData() {

        DefaultUrl = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        imgUrl = getIntent().getStringExtra(IMGURL);
        article_id = getIntent().getStringExtra(ARTICLE_ID);
        isCollect = getIntent().getStringExtra(ISCOLLECT);
        add_time = getIntent().getStringExtra(Add_time);
        urlList = getIntent().getStringArrayListExtra(URL_LIST);

        // Makes one fragment per URL and records where the default URL sits. If several entries
        // are equal, the last one wins. Example: with the list [a, b, c] and URL b, position
        // becomes 1; with URL d it stays 0.
        for (int i = 0; i < urlList.size(); i++) {
            ExperienceFragment fragment = new ExperienceFragment();
            fragment.setDefaultUrl(urlList.get(i));
            fragmentList.add(fragment);
            if (urlList.get(i).equals(DefaultUrl)) {
                position = i;
            }
        }

        // Asks the server whether this article is already collected, so the button starts in the
        // matching state.
        attemptCollectStatus();
    }

    private void initView() {
        common_tv_free_design.setText("获取省心装修服务");

        // The stored flag is "0" after unread chat messages were reported and "1" after the chat
        // was opened. The default "1" keeps the dot hidden on first run.
        if (((String) SP.get(this, "SP_XIAONENG_UNREAD", "1")).equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }

        ExperienceVPAdapter experienceVPAdapter = new ExperienceVPAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(experienceVPAdapter);
        // Opens on the page whose URL matched the URL extra.
        viewPager.setCurrentItem(position);
    }

    private void initListener() {

        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                WebViewActivity.this.finish();
            }
        });

        // Taps on the collect button arrive at liked and unLiked below.
        lbCollect.setOnLikeListener(this);

    }

    //界面初始化,判断该用户是否已经收藏经验文集
    private void attemptCollectStatus() {

        // Guests send no request, so the button keeps its default state and collectId stays null.
        if (UserManager.getInstance().isLogin()) {

            final User user = UserManager.getInstance().getUser(this);
            String user_id = user.getData().getUser_id();
            String skey = user.getData().getSkey();

            Subscriber<CollectStatus> subscriberIsCollect = new Subscriber<CollectStatus>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CollectStatus collectStatus) {

                    // Reads back the start time stored when the request was sent, defaulting to
                    // now. It then reports the time from then to now for this endpoint key.
                    long lastTime = (Long) SP.get(WebViewActivity.this, "http://api.eldedor.com/api/IsArticleCollection/", System.currentTimeMillis());

                    TimeConsumingManager.getInstance().addMode(WebViewActivity.this, "http://api.eldedor.com/api/IsArticleCollection/", lastTime, System.currentTimeMillis());

                    // Only the string "1" counts as collected. Any other value turns the button
                    // off.
                    if (collectStatus.getData().getIs_collection().equals("1")) {
                        lbCollect.setLiked(true);
                        collectId = collectStatus.getData().getCollection_id();
                        canCollect = false;
                    } else {
                        lbCollect.setLiked(false);
                        canCollect = true;
                    }
                }
            };
            // The start time is written just after the request is issued, and onNext above reads
            // it back under the same key.
            HttpMethods.getInstance().getIsCollect(subscriberIsCollect, user_id, skey, Const.APP_NAME, article_id);
            SP.put(this, "http://api.eldedor.com/api/IsArticleCollection/", System.currentTimeMillis());

        }
    }

    //取消收藏
    private void attemptCancelCollect() {

        // Cancels by collection id, not article id, so it depends on collectId having been filled
        // by an earlier status check.
        final User.DataBean user = UserManager.getInstance().getUser(this).getData();

        Subscriber<AboutCollectEntity> subscriber = new Subscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                lbCollect.setLiked(true);
                canCollect = false;
            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                // Uses the same elapsed-time reporting as the status check, keyed by this
                // endpoint.
                long lastTime = (Long) SP.get(WebViewActivity.this, "http://api.eldedor.com/api/CancelCollection/", System.currentTimeMillis());

                TimeConsumingManager.getInstance().addMode(WebViewActivity.this, "http://api.eldedor.com/api/CancelCollection/", lastTime, System.currentTimeMillis());

                Log.e("经验文章", aboutCollectEntity.getMessage());
            }
        };

        HttpMethods.getInstance().doAllCancelCollect(subscriber, user.getUser_id(), user.getSkey(), Const.APP_NAME, collectId);
        SP.put(this, "http://api.eldedor.com/api/CancelCollection/", System.currentTimeMillis());

    }

    //进行收藏
    private void attemptCollect() {

        User user = UserManager.getInstance().getUser(this);
        String user_id = user.getData().getUser_id();
        String skey = user.getData().getSkey();

        Subscriber<AboutCollectEntity> subscriberCompany = new Subscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Undoes the liked state that liked set before the request answered.
                lbCollect.setLiked(false);
                canCollect = true;
            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                long lastTime = (Long) SP.get(WebViewActivity.this, "http://api.eldedor.com/api/AddCollection/", System.currentTimeMillis());

                TimeConsumingManager.getInstance().addMode(WebViewActivity.this, "http://api.eldedor.com/api/AddCollection/", lastTime, System.currentTimeMillis());

                Log.e("经验文章的收藏", aboutCollectEntity.getMessage());
                // Re-queries the status so that collectId is set for this new entry. Otherwise a
                // later cancel would send whatever id was held before.
                attemptCollectStatus();
            }
        };

        // The argument order differs from the other two calls: here the article id comes before
        // the app name.
        HttpMethods.getInstance().doAllArticleCollect(subscriberCompany, user_id, skey, article_id, Const.APP_NAME);
        SP.put(this, "http://api.eldedor.com/api/AddCollection/", System.currentTimeMillis());
    }

    @OnClick(R.id.common_view_share)
    void onShare() {

        // The popup is created on the first tap and reused afterwards.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(this, rootView, this);
        }
        sharePopupWindow.switchPopup(true);
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM2, 0);
        MobclickAgent.onEvent(this, "share_exp_article");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it can deliver callbacks for shares that went
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.common_view_ask)
    void onAsk() {
        // Opening the chat counts as reading the messages, so the dot is hidden and the flag is
        // reset to "1".
        startChat =  Ntalker.getInstance().startChat(getApplicationContext(), "YOUR_XIAONENG_SETTING_ID", "小橙装修管家", null, null, null, false);
        viewRedPoint.setVisibility(View.GONE);
        SP.put(this, "SP_XIAONENG_UNREAD", "1");
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        MobclickAgent.onEvent(this, "online_ask");
    }

    @OnClick(R.id.common_tv_free_design)
    void onFreeDesign() {
        // Opens the reservation screen with fixed heading, button text and source code values.
        FreeReservationActivity.startActivity(this, "获取省心装修服务", "立即获取", "304");
    }

    @Override
    public void onPopupClick(int position, SharePopupWindow.Bean data) {
        // The tapped item's position picks the share target. Title, URL and image come from the
        // extras, and the text comes from the shared description.
        ShareUtils.getInstance().share(this, position, ShareUtils.TYPE_DECORATION_EXPERENCE, title, description, DefaultUrl, imgUrl);
    }

    //在父Activity中重写onResume和onPause方法
    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is started here and ended in onPause, so each visit to the activity is
        // counted as one page view.
        MobclickAgent.onPageStart("web_view_activity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("web_view_activity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the listener registered in initTalk so the SDK holds no reference to a destroyed
        // activity.
        Ntalker.getInstance().setSDKListener(null);
        super.onDestroy();
    }

    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, String s3, long l) {

    }

    @Override
    public void onUnReadMsg(String from_uid, String msgInfo, String msg_source, String msg_source_id, final int unReadCount) {
        // The view change is posted to the UI thread, because views may only be touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A count of zero leaves the dot as it is. Any other count shows the dot and
                // stores "0", so initView shows it again on the next launch.
                boolean ret = (unReadCount != 0) ? true : false;
                if (ret) {
                    if (viewRedPoint != null) {
                        SP.put(WebViewActivity.this, "SP_XIAONENG_UNREAD", "0");
                        viewRedPoint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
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

    @Override
    public void onError(int i) {

    }

    @Override
    public void liked(LikeButton likeButton) {
        // Guests are sent to log in, and the button is switched back off because no collect
        // request can be made.
        if (!UserManager.getInstance().isLogin()) {
            lbCollect.setLiked(false);
            ActivityUtils.startActivity(WebViewActivity.this, LoginActivity.class);
        } else {
            // The button is set to liked before the request answers, and attemptCollect's error
            // handler reverts it.
            attemptCollect();
            lbCollect.setLiked(true);
            canCollect = false;
            ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM1, 0);
            MobclickAgent.onEvent(this, "collect_exp_article");
        }
    }

    /**
     * Marked unliked at once. A failed cancel request marks it liked again.
     */
    @Override
    public void unLiked(LikeButton likeButton) {
        attemptCancelCollect();
        lbCollect.setLiked(false);
        canCollect = true;
    }

    /**
     * Changes the text shared by every instance, including instances that are already open.
     */
    public static void setDescription(String desc) {
        WebViewActivity.description = desc;
    }

}
