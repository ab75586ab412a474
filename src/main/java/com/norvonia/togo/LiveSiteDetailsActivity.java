/*
 * Shows one live site's details and lets the user collect, share, ask or book a visit. onCreate
 * binds views, registers with the Ntalker chat SDK, reads the site id and any logged-in
 * credentials, sets the unread dot from SP, requests the details and then wires listeners. The
 * response fills liveSiteDetailsList and baseinfoEntity, and doNext shows the list under a header
 * built from baseinfoEntity. Scrolling past 270dp shows a floating label for the entry at the top.
 * The collect LikeButton sends collect or cancel requests, with original and liveSiteCollectId
 * tracking the state.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.norvonia.togo.adapter.LiveSiteDetailsAdapter;
import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.bean.LiveSiteDetailsEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.HeaderAndFooterRecyclerViewAdapter;
import com.norvonia.togo.util.RecyclerViewUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.ShareUtils;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.LiveSiteDetailsHeader;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 直播详情页
 */
public class LiveSiteDetailsActivity extends AppCompatActivity implements SharePopupWindow.OnPopupClickListener, XNSDKListener, OnLikeListener {


    private static final String TAG = LiveSiteDetailsActivity.class.getSimpleName();
    private List<LiveSiteDetailsEntity.DataEntity.BuildDetailEntity> liveSiteDetailsList;
    private LiveSiteDetailsAdapter mLiveSiteDetailsAdapter;
    /**
     * Intent extra key. Its value must be a string holding a decimal integer, since initData
     * parses it.
     */
    public static final String LIVE_SITE_DETAILS = "liveSiteDetails";
    /**
     * sId is sent unchanged in collect requests; id is its parsed int form, used for the details
     * request.
     */
    private String sId;
    private int id;
    /**
     * Null until the details arrive. The header is built from it, and onPopupClick does nothing
     * while it is null.
     */
    private LiveSiteDetailsEntity.DataEntity.BaseinfoEntity baseinfoEntity;
    /**
     * userId, skey and appName stay null when no user is logged in at start. loadData sends them
     * anyway, and liked refills them after a later login.
     */
    private String userId;
    private String skey;
    private String appName;
    private SharePopupWindow sharePopupWindow;
    @Bind(R.id.ac_live_site_view_root)
    View rootView;
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_live_site_view_float)
    View viewFloat;
    @Bind(R.id.ac_live_site_tv_float)
    TextView tvFloat;
    @Bind(R.id.live_site_recycleview)
    RecyclerView recyclerView;
    /**
     * Wraps the details adapter so a header can be added. This makes adapter position 0 the
     * header, so a list index equals adapter position minus 1.
     */
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    @Bind(R.id.lb_collect)
    LikeButton lbCollect;

    /**
     * Collection id taken from the details response or from a collect response; unLiked passes it
     * to the cancel request.
     */
    private String liveSiteCollectId;
    /**
     * 1 while the site counts as collected, 0 otherwise. It is set from the response, by liked and
     * unLiked, and by a failed collect request.
     */
    private int original;
    @Bind(R.id.common_tv_free_design)
    TextView textView_design;
    /**
     * Result code of the last startChat call; 0 means the chat window opened.
     */
    private int startChat = 0;
    @Bind(R.id.common_view_ask_red_point)
    View viewRedPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_site_details_activity);
        ButterKnife.bind(this);
        // The SDK listener is set first. initData must run before loadData, since loadData sends
        // the id and credentials that initData sets.
        initTalk();
        initData();
        initView();
        loadData();
        initListener();
    }

    /**
     * 获取传递过来的ID和登录的时候的用户Id和skey和appName
     */
    private void initData() {
        sId = getIntent().getStringExtra(LIVE_SITE_DETAILS);
        // A missing or non-numeric extra makes Integer.parseInt throw NumberFormatException, which
        // ends onCreate.
        id = Integer.parseInt(sId);
        if (UserManager.getInstance().isLogin()) {
            User.DataBean user = UserManager.getInstance().getUser(this).getData();
            userId = user.getUser_id();
            skey = user.getSkey();
            appName = Const.APP_NAME;
        }
    }

    /**
     * 如果有新消息就显示小红点
     */
    private void initView() {
        // A missing key falls back to "1", so the dot starts hidden until an unread message is
        // recorded.
        if (((String) SP.get(LiveSiteDetailsActivity.this, "SP_XIAONENG_UNREAD", "1")).equals("0")) { /**0表示有新消息小点点，1表示无新消息小点点*/
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }

        textView_design.setText("预约看工地");

    }

    /**
     * 注册小能SDK监听
     */
    private void initTalk() {
        Ntalker.getInstance().setSDKListener(this);
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        lbCollect.setOnLikeListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                View view = recyclerView.getChildAt(0);

                int firstVisiblePosition = manager.findFirstVisibleItemPosition(); //可见的第一个item的position

                int itemHeight = view.getMeasuredHeight(); //每个item的高度

                int firstItemBottom = manager.getDecoratedBottom(view); //第一个可见item的底部到recyclerView顶部的高度

                // Estimates the scroll distance, assuming every item is as tall as the first
                // visible child. For example, position 3, height 400px and bottom at 150px give (3
                // + 1) * 400 - 150 = 1450px.
                int scrollY = (firstVisiblePosition + 1) * itemHeight - firstItemBottom; //滑动的距离

                // The threshold is 270dp converted to pixels for the current screen.
                if (scrollY > DisplayUtils.dp2px(LiveSiteDetailsActivity.this, 270)) {
                    viewFloat.setVisibility(View.VISIBLE);
                    // Subtracting 1 from the position skips the header at adapter position 0,
                    // giving the list entry now at the top.
                    LiveSiteDetailsEntity.DataEntity.BuildDetailEntity buildDetailEntity = liveSiteDetailsList.get(firstVisiblePosition - 1);
                    tvFloat.setText(buildDetailEntity.getStatus_type());
                } else {
                    viewFloat.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * 访问网络获取数据
     */
    private void loadData() {
        TogoSubscriber<LiveSiteDetailsEntity> subscriber = new TogoSubscriber<LiveSiteDetailsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LiveSiteDetailsEntity liveSiteDetailsEntity) {
                liveSiteDetailsList = liveSiteDetailsEntity.getData().getBuildDetail();
                baseinfoEntity = liveSiteDetailsEntity.getData().getBaseinfo();
                Log.e(TAG, liveSiteDetailsEntity.toString());
                liveSiteCollectId = liveSiteDetailsEntity.getData().getCollection_id();
                // is_collection 1 means collected; any other value counts as not collected.
                int collectId = liveSiteDetailsEntity.getData().getIs_collection();
                if (collectId == 1) {
                    original = 1;
                } else {
                    original = 0;
                }
                lbCollect.setLiked(original == 1);
                // doNext runs last because the adapter and header read the liveSiteDetailsList and
                // baseinfoEntity values set above.
                doNext();
            }
        };
        //未登录时userId、skey、appName为null
        HttpMethods.getInstance().getAllLiveSiteDetails(subscriber, id, userId, skey, appName);
    }

    /**
     * 设置适配
     */
    private void doNext() {
        mLiveSiteDetailsAdapter = new LiveSiteDetailsAdapter(liveSiteDetailsList, this);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mLiveSiteDetailsAdapter);
        // The RecyclerView gets the wrapper rather than the details adapter, so the header can be
        // attached once the layout manager is set.
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(LiveSiteDetailsActivity.this));
        //为recyclerView添加头部
        RecyclerViewUtils.setHeaderView(recyclerView, new LiveSiteDetailsHeader(this, baseinfoEntity));
    }

    /**
     * 网络收藏请求
     */
    public void collectLivesite(String user_id, String skey, String realcase_id, String app_name) {
        TogoSubscriber<AboutCollectEntity> subscriber = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the button and original go back to not collected, undoing the state
                // that liked set before the answer came.
                lbCollect.setLiked(false);
                original = 0;
            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {
                // Keeps the new collection id so a later unLiked cancels this collection.
                liveSiteCollectId = aboutCollectEntity.getData().getCollection_id();
            }
        };
        HttpMethods.getInstance().doAllLivesiteCollect(subscriber, user_id, skey, realcase_id, app_name);
    }

    /**
     * 分享
     */
    @OnClick(R.id.common_view_share)
    void onShareClick() {
        // The popup is created once and reused; this activity receives its clicks through
        // onPopupClick.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(this, rootView, this);
        }
        sharePopupWindow.switchPopup(true);
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM2, 0);
        MobclickAgent.onEvent(this, "share_live_site");
    }

    /**
     * 打开小能客服聊天窗口
     */

    @OnClick(R.id.common_view_ask)
    void onAskClick() {
        startChat = Ntalker.getInstance().startChat(getApplicationContext(), "YOUR_XIAONENG_SETTING_ID", "示例客服组", null, null, null, false);


        // The dot is cleared and the flag set to "1" whatever startChat returns.
        viewRedPoint.setVisibility(View.GONE);
        SP.put(LiveSiteDetailsActivity.this, "SP_XIAONENG_UNREAD", "1");

        if (startChat == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
        }
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        MobclickAgent.onEvent(this, "online_ask");
    }

    /**
     * 点击预约看工地
     */
    @OnClick(R.id.common_tv_free_design)
    void onFreeDesign() {
        FreeReservationActivity.startActivity(this, "免费预约看工地", "", "302");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Umeng share SDK receives the outcome of activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPopupClick(int position, SharePopupWindow.Bean bean) {
        // Returns early while the details have not loaded, since the title, URL and image come
        // from baseinfoEntity.
        if (baseinfoEntity == null) {
            return;
        }
        // position is passed from the popup to ShareUtils unchanged.
        ShareUtils.getInstance().share(this, position, ShareUtils.TYPE_DECORATION_EXPERENCE, baseinfoEntity.getForward_title(), " ", baseinfoEntity.getForward_url(), baseinfoEntity.getForward_image());
    }

    @Override
    public void onChatMsg(boolean isRead, String chatId, String visitorId, String visitorName, String avatar, long time) {

    }

    /***
     * 主页面未读消息回调
     * @param chatId      当前未读消息chatId
     * @param visitorId   当前未读消息顾客visitorId
     * @param visitorName 当前未读消息顾客visitorName
     * @param avatar      当前未读消息顾客头像
     * @param unreadCount 未读总数
     */
    @Override
    public void onUnReadMsg(String chatId, String visitorId, String visitorName, String avatar, final int unreadCount) {
        // The SDK callback may arrive off the main thread, so the view and SP update are posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unreadCount != 0 && viewRedPoint != null) {
                    // Stores "0" so initView shows the dot again the next time this screen opens.
                    SP.put(LiveSiteDetailsActivity.this, "SP_XIAONENG_UNREAD", "0");
                    viewRedPoint.setVisibility(View.VISIBLE);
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

    //小能SDK错误回调
    @Override
    public void onError(int i) {

    }


    @Override
    public void liked(LikeButton likeButton) {
        // Without a login the button is set back to unliked and the login screen opens; no request
        // is sent.
        if (!UserManager.getInstance().isLogin()) {
            lbCollect.setLiked(false);
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            // Credentials are re-read here because the user may have logged in after initData ran.
            User.DataBean user = UserManager.getInstance().getUser(this).getData();
            userId = user.getUser_id();
            skey = user.getSkey();
            appName = Const.APP_NAME;
            collectLivesite(userId, skey, sId, appName);
            ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM1, 0);
            MobclickAgent.onEvent(this, "collect_live_site");
            // Set to 1 before the request answers; its onError sets it back to 0.
            original = 1;
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // Uses the credentials and collection id stored earlier.
        AboutCollectUtils.CancelCollect(this, userId, skey, appName, liveSiteCollectId);
        original = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches onPageEnd in onPause, so Umeng pairs the two calls.
        MobclickAgent.onPageStart("工地实拍详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("工地实拍详情页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity as the SDK listener, so unread callbacks stop reaching it after it
        // is destroyed.
        Ntalker.getInstance().setSDKListener(null);
    }
}
