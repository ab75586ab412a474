/*
 * Shows one real-world case: the case id and title come from the launching intent, the details
 * load over the network into a list with a header, and the screen offers collect, share, chat and
 * a free-design request. onCreate binds views and then runs setup in a fixed order, and onResume
 * calls loadData again, so the request runs on first display and each time the screen returns. The
 * loaded base info and detail list are shared by the header, the share action and the image
 * viewer. The chat SDK's unread callback and a stored flag drive the red dot on the ask button.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.norvonia.togo.bean.RealCaseDetailsEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.common.BaseActivity;
import com.norvonia.togo.manager.RealCaseDeManager;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.HeaderAndFooterRecyclerViewAdapter;
import com.norvonia.togo.util.RecyclerViewUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.ShareUtils;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.RealCaseHeader;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 实景案例详情页
 */

public class RealCaseDetailsActivity extends BaseActivity implements SharePopupWindow.OnPopupClickListener, XNSDKListener, OnLikeListener {
    private static final String TAG = RealCaseDetailsActivity.class.getSimpleName();
    /**
     * The intent carries the case id under this key as a string. initData parses it to an int.
     */
    public static final String EXTRA_NAME1 = "realcase_de";
    /**
     * The intent carries the toolbar title under this key. It is also passed on to the image
     * viewer.
     */
    public static final String EXTRA_NAME2 = "realcase_de_name";
    public static final String TYPE = ".TYPE";
    public static final String APPLY_NAME = "APPLY_NAME";

    @Bind(R.id.ac_realcase_detail_view_root)
    View rootView;
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.lb_collect)
    LikeButton lbCollect;
    @Bind(R.id.common_tv_free_design)
    TextView common_tv_free_design; //免费获取设计方案按钮
    @Bind(R.id.common_view_ask_red_point)
    View viewRedPoint;  //在线询问按钮上的红点

    /**
     * This is the numeric case id parsed from the EXTRA_NAME1 string. It is sent with the detail
     * request and the collect-delete call.
     */
    private int id;
    private String name;
    private String type;
    /**
     * userId, skey and appName are filled only while a user is logged in, and stay null otherwise.
     */
    private String userId;
    private String skey;
    private String appName;
    private String titilname;
    private String strApplyName;

    private RecyclerView recyclerView;
    private List<RealCaseDetailsEntity.DataEntity.DetailsEntity> listDetails;
    private MyAdapter adapter;
    private  RealCaseDetailsEntity.DataEntity.BaseInfoEntity baseInfoEntity;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter=null;
    /**
     * isCollect mirrors the collect button after a load or a tap.
     */
    private boolean isCollect;//是否收藏
    private SharePopupWindow sharePopupWindow;//分享

    /**
     * ButterKnife.bind must run before initView and initListener because both use the bound
     * fields. initData must run before loadData because the request needs the parsed id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realcase_details_activity);
        ButterKnife.bind(this);
        initTalk();
        initData();
        initView();
        loadData();
        initListener();
    }

    /**
     * This registers the activity with the chat singleton so that onUnReadMsg reaches this screen.
     * onDestroy removes it again.
     */
    private void initTalk() {
        Ntalker.getInstance().setSDKListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        name = intent.getStringExtra(EXTRA_NAME1);
        titilname = intent.getStringExtra(EXTRA_NAME2);
        type=intent.getStringExtra(TYPE);
        strApplyName=intent.getStringExtra(APPLY_NAME);
        // The EXTRA_NAME1 extra must be a decimal integer string. A missing or non-numeric value
        // makes parseInt throw, and onCreate fails.
        id = Integer.parseInt(name);
        listDetails = new ArrayList<>();
    }


    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        lbCollect.setOnLikeListener(this);
    }

    @Override
    protected void initEvent() {

    }

    private void initView() {
        // In the stored flag, "0" means unread chat messages exist and "1" means none. The default
        // "1" leaves the dot hidden until onUnReadMsg first stores "0".
        String unreadCount = (String) SP.get(this, "SP_XIAONENG_UNREAD", "1");
        if (unreadCount.equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }
        toolbar.setMiddleText(titilname);
        common_tv_free_design.setText(strApplyName);
        recyclerView = (RecyclerView) findViewById(R.id.realcase_de_recy);
        adapter = new MyAdapter();
        // The item adapter is wrapped so that RecyclerViewUtils can place the case header above
        // the detail rows.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadData() {
        // Credentials are refreshed on every load, so after the user logs in from liked() the next
        // onResume picks them up.
        if (UserManager.getInstance().isLogin()) {
            User.DataBean user = UserManager.getInstance().getUser(this).getData();
            userId = user.getUser_id();
            skey = user.getSkey();
            appName = Const.APP_NAME;
        }
        TogoSubscriber<RealCaseDetailsEntity> subscriber = new TogoSubscriber<RealCaseDetailsEntity>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(RealCaseDetailsEntity realCaseDetailsEntity) {
                // The start time stored under the request key at the end of loadData is read back
                // here. If none was stored, the current time is used and the recorded duration is
                // zero.
                long val = (long) SP.get(RealCaseDetailsActivity.this,
                        "http://api.eldedor.com/api/GetCaseDetailById/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(RealCaseDetailsActivity.this,
                        "http://api.eldedor.com/api/GetCaseDetailById/", val, System.currentTimeMillis());
                Log.e("realCase", realCaseDetailsEntity.toString());
                // The error code "0" marks success. Any other value leaves the list, header and
                // collect state as they were.
                if (realCaseDetailsEntity.getError().equals("0")) {

                    listDetails.clear();
                    listDetails.addAll(realCaseDetailsEntity.getData().getDetails());
                    adapter.notifyDataSetChanged();

                    baseInfoEntity=realCaseDetailsEntity.getData().getBaseInfo();
                    // A new header is built from the base info on each successful load.
                    RecyclerViewUtils.setHeaderView(recyclerView, new RealCaseHeader(RealCaseDetailsActivity.this, baseInfoEntity));
                    // An is_collection of 0 means not collected, and any other value means
                    // collected. The button is set to match, and isCollect follows.
                    if (baseInfoEntity.getIs_collection() == 0) { //没有收藏
                        lbCollect.setLiked(false);
                        isCollect = false;
                    } else {    //已经收藏
                        lbCollect.setLiked(true);
                        isCollect = true;
                    }
                }
            }
        };
        HttpMethods.getInstance().getAllRealCaseDetails(subscriber,id,userId,skey,appName);
        // The request start time is saved under the same key that onNext reads, so the elapsed
        // time can be reported when the response arrives.
        SP.put(this, "http://api.eldedor.com/api/GetCaseDetailById/", System.currentTimeMillis());
    }

    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, String s3, long l) {

    }

    @Override
    public void onUnReadMsg(String settingid, String settingname, String username, String msgcontent, final int messagecount) {
        // The chat SDK may call this from another thread, so the view is updated on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A count of 0 only logs. Any positive count stores "0" so the dot also shows the
                // next time the screen opens, then shows it now if the view is still bound.
                if(messagecount == 0) {
                    Log.e(TAG, "unread");
                } else if (viewRedPoint != null) {
                    SP.put(RealCaseDetailsActivity.this, "SP_XIAONENG_UNREAD", "0");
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

    @Override
    public void onError(int i) {

    }


    @Override
    public void liked(LikeButton likeButton) {//点击收藏
        // A logged-out tap puts the button back to unliked and opens login instead of sending a
        // collect request.
        if(!UserManager.getInstance().isLogin()){
            lbCollect.setLiked(false);
            ActivityUtils.startActivity(this,LoginActivity.class);
            return;
        }

        // The collect call gets the id as the original string name, and the analytics events are
        // recorded only for a logged-in collect.
        AboutCollectUtils.collectRealcase(this,userId,skey,name,appName);
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM1,0);
        MobclickAgent.onEvent(RealCaseDetailsActivity.this,"collect_real_case");

        isCollect=true;


    }

    @Override
    public void unLiked(LikeButton likeButton) {//取消收藏
        // Unlike liked, this does not check login, and it passes the id rebuilt from the parsed
        // int.
        AboutCollectUtils.DeleteRealCaseCollect(this,userId,""+id,skey,appName);
        isCollect=false;

    }

    //点击分享窗口上的按钮
    @Override
    public void onPopupClick(int position,SharePopupWindow.Bean bean) {
        // baseInfoEntity is set only after a successful load. The share text uses the first
        // detail's description, or is empty when there is none.
        if(null!=baseInfoEntity){
            String desc=listDetails.isEmpty()||listDetails.get(0).getDescription()==null?"":listDetails.get(0).getDescription();
            // Descriptions are cut to 40 characters, so a 55-character text is shared as its first
            // 40.
            if(desc.length()>40){
                desc=desc.substring(0,40);
            }
            ShareUtils.getInstance().share(this,position,ShareUtils.TYPE_REAL_CASE,
                    baseInfoEntity.getForward_title(),
                    desc,
                    baseInfoEntity.getForward_url(),
                    baseInfoEntity.getForward_picture());
        }
    }

    @OnClick(R.id.common_view_share)
    void common_img_share() {
        // The popup is created once on first tap and then reused.
        if (null == sharePopupWindow) {
            sharePopupWindow = new SharePopupWindow(this,rootView,this);
        }
        // The popup opens only after a successful load has set baseInfoEntity, but both analytics
        // events below fire on every tap.
        if(null!=baseInfoEntity){
            sharePopupWindow.switchPopup(true);
        }
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM2,0);
        MobclickAgent.onEvent(RealCaseDetailsActivity.this,"share_real_case");
    }

    //在线询问
    @OnClick(R.id.common_view_ask)
    void common_img_ask() {
        Ntalker.getInstance().startChat(getApplicationContext(),
                "YOUR_XIAONENG_SETTING_ID", "在线家居顾问", null, null, null, false);
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3,0);
        MobclickAgent.onEvent(RealCaseDetailsActivity.this,"online_ask");

        // Opening chat counts as reading the messages: the dot is hidden and the flag is reset to
        // "1" so initView keeps it hidden later.
        viewRedPoint.setVisibility(View.GONE);
        SP.put(this, "SP_XIAONENG_UNREAD", "1");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so it can finish share or login flows it started
        // in another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //免费获取设计方案
    @OnClick(R.id.common_tv_free_design)
    void onFreeDesign() {
        // The type extra received by this screen is passed on unchanged to the reservation form.
        FreeReservationActivity.startActivity(this,"免费获取设计方案","立即获取",type);
    }

    /**
     * Each row shows one detail image with its description. Rows read listDetails directly, so it
     * must be refilled before notifyDataSetChanged is called.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public  class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView real_img;
            public ImageView mark_one;
            public ImageView mark_two;
            public TextView real_text;
            public TextView real_de_number;

            public ViewHolder(View view) {
                super(view);
                real_img = (ImageView) view.findViewById(R.id.real_de_img);
                mark_one = (ImageView) view.findViewById(R.id.mark_one);
                mark_two = (ImageView) view.findViewById(R.id.mark_two);
                real_text = (TextView) view.findViewById(R.id.real_de_text);
                real_de_number = (TextView) view.findViewById(R.id.real_de_number);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.real_case_details_item, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Images are center-cropped and resized to 400×300 dp, converted to pixels for the
            // device, with a placeholder while loading.
            Glide.with(RealCaseDetailsActivity.this)
                    .load(CommonUtils.formatImageUrl(listDetails.get(position).getOriginal_img()))
                    .thumbnail(0.8f)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_loading)
                    .dontAnimate()
                    .centerCrop()
                    .override(DisplayUtils.dp2px(RealCaseDetailsActivity.this, 400), DisplayUtils.dp2px(RealCaseDetailsActivity.this, 300))
                    .into(holder.real_img);
            holder.real_text.setText(listDetails.get(position).getDescription());

            // The first row shows both mark images and no number. Later rows hide the marks but
            // keep their space and show their position, so the third row shows "2".
            if (position == 0) {
                holder.mark_one.setVisibility(View.VISIBLE);
                holder.mark_two.setVisibility(View.VISIBLE);
                holder.real_de_number.setText("");
            } else {
                holder.mark_one.setVisibility(View.INVISIBLE);
                holder.mark_two.setVisibility(View.INVISIBLE);
                holder.real_de_number.setText("" + position);
            }
            holder.real_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole list goes to a shared manager rather than the intent, and the
                    // image viewer opens at the tapped position.
                    RealCaseDeManager.getInstance().setRealCaseDetailsEntity(listDetails);
                    Context context = v.getContext();
                    Intent intent = new Intent(context, RealCaseDetailsImageActivity.class);
                    intent.putExtra(RealCaseDetailsImageActivity.CURRENT_POSITION, position);
                    intent.putExtra(RealCaseDetailsImageActivity.TITLE_NAME, titilname);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, though initData always creates one before the adapter
            // exists.
            return listDetails == null ? 0 : listDetails.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the collect state and the header after returning, for example
        // after a login or a collect change made elsewhere.
        loadData();
        MobclickAgent.onPageStart("实景案例详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实景案例详情页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before destruction so the chat singleton no longer calls back
        // into this finished activity.
        Ntalker.getInstance().setSDKListener(null);
        super.onDestroy();
    }
}
