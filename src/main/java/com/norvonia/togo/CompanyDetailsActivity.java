/*
 * Shows one provider's details. The provider id arrives as a string extra and is parsed in
 * initData. loadCompanyDetails posts that id, plus the login credentials when the user is logged
 * in, to the provider endpoint. A successful response fills the header views, sets the collect
 * heart, builds a four-tab pager whose fragments all get the parsed details, and posts the details
 * on EventBus. The heart collects or cancels through companyCollectId, the bottom bar opens a chat
 * or a free-design booking, and the SP_XIAONENG_UNREAD flag decides whether the red point shows.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.bean.DecoratedCompanyDetails;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.event.FirstEvent;
import com.norvonia.togo.fragment.AboutUsFragment;
import com.norvonia.togo.fragment.BuildDataFragment;
import com.norvonia.togo.fragment.CommentFragment;
import com.norvonia.togo.fragment.RealCaseFragment;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Of the chat listener callbacks, only onUnReadMsg has a body; the like listener drives collecting
 * and cancelling.
 */
public class CompanyDetailsActivity extends AppCompatActivity implements XNSDKListener, OnLikeListener {

    private static final String TAG = CompanyDetailsActivity.class.getSimpleName();
    /**
     * Intent extra key. Its value is the provider id as a decimal string, which initData parses.
     */
    public final static String EXTRA_NAME = "company";
    @Bind(R.id.logo)
    SimpleDraweeView logo;
    @Bind(R.id.haven_server_number)
    TextView haven_server_number;
    @Bind(R.id.tv_praise)
    TextView tvPraise;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.company_details_title)
    TextView company_details_title;
    @Bind(R.id.heart_button)
    LikeButton lbCollect;
    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;
    @Bind(R.id.common_bottom_tv_right)
    TextView tvApply;

    private String name;
    private List<DecoratedCompanyDetails.DataEntity.RealcaseEntity> realList;
    private DecoratedCompanyDetails details;
    private int provider_id;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private boolean isCollect;
    /**
     * Collection id that unLiked cancels by. It is set from the details response and replaced
     * after each successful collect.
     */
    private String companyCollectId;
    private DecoratedCompanyDetails.DataEntity.ProviderInfoEntity providerInfoEntity;

    /**
     * Callers must pass the provider id as name, because initData runs Integer.parseInt on it.
     */
    public static void startActivity(Activity activity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NAME, name);
        ActivityUtils.startActivity(activity, CompanyDetailsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_details_activity);
        // Binding must come before the steps below, because initView and initListener write to the
        // bound fields; onDestroy clears them again.
        ButterKnife.bind(this);

        // initData must run before loadData, which sends provider_id and the credentials that
        // initData sets.
        initData();
        initView();
        loadData();
        initListener();
    }

    /**
     * Set to true when a logged-in user is found in initData or onResume. While it is false, liked
     * and unLiked send the user to LoginActivity instead of calling the server.
     */
    private boolean isLogin = false;

    private void initData() {
        name = getIntent().getStringExtra(EXTRA_NAME);
        // Throws NumberFormatException when the extra is missing or not an integer. For example,
        // "123" gives 123, but "abc" ends onCreate with an exception.
        provider_id = Integer.parseInt(name);

        if (UserManager.getInstance().isLogin()) {
            isLogin = true;
            // onResume repeats this credential copy, so a login made on another screen is picked
            // up when the user comes back.
            User.DataBean user = UserManager.getInstance().getUser(this).getData();
            if (user != null) {
                user_id = user.getUser_id();
                skey = user.getSkey();
                app_name = Const.APP_NAME;
            }
        }
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // With the default "1", the red point stays hidden. It shows only for "0", which
        // onUnReadMsg writes; onConsultClick writes "1" back.
        String flag = (String) SP.get(this, "SP_XIAONENG_UNREAD", "1");
        if (flag.equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }
        tvApply.setText("免费预约设计");
    }

    private void loadData() {
        loadCompanyDetails();
    }

    private void initListener() {
        lbCollect.setOnLikeListener(this);
    }

    @Override
    public void liked(LikeButton likeButton) {
        // A guest's tap is undone by resetting the button to unliked before the login screen
        // opens.
        if (!isLogin) {
            lbCollect.setLiked(false);
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            // The provider id string is sent as the item to collect. The new collection id comes
            // back through collectCompany's subscriber.
            collectCompany(user_id, skey, name, app_name);
            ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM1, 0);
            MobclickAgent.onEvent(this, "collect_company");
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        if (!isLogin) {
            lbCollect.setLiked(false);
            ActivityUtils.startActivity(this, LoginActivity.class);
            return;
        }
        // Cancels by companyCollectId, which comes either from the details response or from the
        // last successful collect. It stays null until one of them has arrived.
        AboutCollectUtils.CancelCollect(this, user_id, skey, app_name, companyCollectId);
    }


    private void loadCompanyDetails() {

        // Anonymous requests carry only the id; the three credential parameters are added for a
        // logged-in user.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(HttpMethods.getBaseUrl() + "provider/");
        if (UserManager.getInstance().isLogin()) {
            postFormBuilder
                    .addParams("user_id", user_id)
                    .addParams("skey", skey)
                    .addParams("app_name", Const.APP_NAME);
        }
        postFormBuilder.addParams("id", String.valueOf(provider_id))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "loadCompanyDetails", e);
                        // company_details_title is null after ButterKnife.unbind, so a failure
                        // that arrives after onDestroy only logs and skips T.showShort.
                        if (company_details_title != null) {
                            T.showShort(CompanyDetailsActivity.this, "网络错误，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Returns early once the activity is destroyed and its views are unbound,
                        // because every step below writes to views.
                        if (company_details_title == null) {
                            return;
                        }

                        // Reads back the time put under the same key just after the request was
                        // queued. If none is found, the current time is the default, which gives a
                        // zero duration.
                        long start = (Long) SP.get(CompanyDetailsActivity.this, "http://api.decor.example/provider/",
                                System.currentTimeMillis());

                        TimeConsumingManager.getInstance().addMode(CompanyDetailsActivity.this,
                                "http://api.decor.example/provider/", start, System.currentTimeMillis());

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Type type = new TypeToken<DecoratedCompanyDetails>() {
                        }.getType();
                        // the server may send an empty string instead of an empty array for designerdata
                        String endString = ",\"designerdata\":\"\"}}";
                        String replaceString = ",\"designerdata\":\"\"";
                        // Only a response ending in the empty designerdata string is rewritten,
                        // and replace swaps every occurrence. For example, ...,"designerdata":""}}
                        // becomes ...,"designerdata":[]}} before Gson parses it.
                        if (response.endsWith(endString)) {
                            response = response.replace(replaceString, ",\"designerdata\":[]");
                        }
                        details = gsonBuilder.create().fromJson(response, type);
                        // Error "0" means success. "8001" gets its own fixed message, and any
                        // other code shows the server's message text.
                        if (details.getError().equals("0")) {
                            Log.e("de", details.toString());

                            companyCollectId = details.getData().getCollection_id();
                            company_details_title.setText(details.getData().getProviderInfo().getShort_name());
                            // is_collection 0 leaves the heart empty; any other value fills it.
                            if (details.getData().getIs_collection() == 0) {
                                lbCollect.setLiked(false);
                            } else {
                                lbCollect.setLiked(true);
                            }

                            // doNext reads details, so it must follow the assignment above. Each
                            // successful response builds a new pager adapter.
                            doNext();
                            if (viewPager != null) {
                                setupViewPager(viewPager);
                            }
                            // Subscribers receive the same details object that the fragments got
                            // in their arguments.
                            EventBus.getDefault().post(new FirstEvent(details));
                        } else if (details.getError().equals("8001")) {
                            T.showShort(CompanyDetailsActivity.this, "请重新登录");
                        } else {
                            T.showShort(CompanyDetailsActivity.this, details.getMessage());
                        }

                    }

                });
        // This runs right after the asynchronous request is queued and before onResponse, so the
        // response handler reads this value as the start time.
        SP.put(CompanyDetailsActivity.this, "http://api.decor.example/provider/", System.currentTimeMillis());
    }

    /**
     * Fills the header from providerInfo and rounds the score to one decimal. For example, "4.56"
     * becomes 45.6, rounds to 46, and 46/10f gives 4.6. A score that is not a number throws
     * NumberFormatException.
     */
    private void doNext() {
        providerInfoEntity = details.getData().getProviderInfo();
        logo.setImageURI(Uri.parse(CommonUtils.formatImageUrl(providerInfoEntity.getLogo())));
        haven_server_number.setText(providerInfoEntity.getServer_owners());
        tvPraise.setText(providerInfoEntity.getPraise());
        tvScore.setText(String.valueOf(Math.round(Float.valueOf(providerInfoEntity.getScore()) * 10) / 10f));
    }

    private void setupViewPager(ViewPager viewPager) {

        Bundle bundle = new Bundle();
        // A single bundle carries the whole details object under "AUF" to all four fragments.
        bundle.putSerializable("AUF", details);

        RealCaseFragment RCFragment = new RealCaseFragment();
        CommentFragment CFragment = new CommentFragment();
        BuildDataFragment BDFragment = new BuildDataFragment();
        AboutUsFragment AUFragment = new AboutUsFragment();

        RCFragment.setArguments(bundle);
        CFragment.setArguments(bundle);
        BDFragment.setArguments(bundle);
        AUFragment.setArguments(bundle);

        // Tabs appear in the order they are added, and each title sits at the same index as its
        // fragment.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(RCFragment, "装修实景");
        adapter.addFragment(BDFragment, "工地实拍");
        adapter.addFragment(CFragment, "业主点评");
        adapter.addFragment(AUFragment, "品牌简介");

        // Keeps one page on each side of the current tab alive, so neighbouring fragments stay
        // built while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        CommonUtils.setIndicatorMargin(this, tabLayout, 15);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i
     * gives a fragment and its title. All pages must be added before setAdapter, because getCount
     * reads the list size.
     */
    class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    @Override
    public void onChatMsg(boolean isBySelf, String chatMsg, String sender, String receiver,
                          String fowardMsg, long id) {

    }

    /**
     * The view change is posted with runOnUiThread so the view is touched only on the UI thread. A
     * sessionId of 0 only logs. Any other value shows the red point and passes "0" to SP under the
     * key that initView checks.
     */
    @Override
    public void onUnReadMsg(String sender, String receiver, final String ucid, String fromwhere,
                            final int sessionId) {
        CompanyDetailsActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (sessionId == 0) {
                    Log.e(TAG, "unread");
                } else if (viewRedPoint != null) {
                    viewRedPoint.setVisibility(View.VISIBLE);
                    SP.put(CompanyDetailsActivity.this, "SP_XIAONENG_UNREAD", "0");
                }
            }
        });
    }

    @Override
    public void onClickMatchedStr(String matchedString, String type1) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int type, String word) {

    }

    @Override
    public void onClickShowGoods(int goodsId, int type, String uiTitle, String goodsTile, String
            goodsDesc, String goodsUrl, String userdefine, String src) {

    }

    @Override
    public void onError(int errorCode) {

    }

    /**
     * Opening the chat clears the unread state: the red point hides and "1" is stored, which
     * matches the default that initView reads.
     */
    @OnClick(R.id.common_bottom_view_left)
    void onConsultClick() {
        Ntalker.getInstance().startChat(this, "YOUR_NTALKER_SETTING_ID", "小安装修管家", null, null,
                null, false);
        viewRedPoint.setVisibility(View.GONE);
        SP.put(this, "SP_XIAONENG_UNREAD", "1");
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        MobclickAgent.onEvent(this, "online_ask");
    }

    @OnClick(R.id.common_bottom_tv_right)
    void onFreeDesignClick() {
        FreeReservationActivity.startActivity(this, "免费预约设计", "立即预约", "302");
    }

    @OnClick(R.id.company_details_back)
    void onClick() {
        finish();
    }

    /**
     * Credentials filled by initData and onResume. They stay null for a guest.
     */
    private String user_id;
    private String skey;
    private String app_name;

    /**
     * Only a reply with error "0" replaces companyCollectId, so a failed collect keeps the old id
     * for unLiked. realcase_id receives the provider id string passed from liked.
     */
    public void collectCompany(String user_id, String skey, String
            realcase_id, String app_name) {

        TogoSubscriber<AboutCollectEntity> subscriber = new TogoSubscriber<AboutCollectEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {
                if (aboutCollectEntity.getError().equals("0")) {
                    companyCollectId = aboutCollectEntity.getData().getCollection_id();
                }
            }
        };
        HttpMethods.getInstance().doAllCompanyCollect(subscriber, user_id, skey, realcase_id,
                app_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the bound fields are null, and pending callbacks check for that before
        // touching views.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the login state on each resume, so coming back from LoginActivity makes
        // collecting work without restarting this screen.
        if (UserManager.getInstance().isLogin()) {
            isLogin = true;
            User.DataBean user = UserManager.getInstance().getUser(this).getData();
            if (user != null) {
                user_id = user.getUser_id();
                skey = user.getSkey();
                app_name = Const.APP_NAME;
            }
        }
        MobclickAgent.onPageStart("公司详情页"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page span that onResume started, using the same page name.
        MobclickAgent.onPageEnd("公司详情页"); //统计页面
        MobclickAgent.onPause(this);
    }
}
