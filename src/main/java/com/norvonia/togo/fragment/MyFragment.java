/*
 * Shows the personal-center tab: sign-in state, avatar, nickname, wallet balance, coupon count and
 * entry points to other screens. onCreateView binds views, registers with EventBus and refreshes
 * once, and onResume refreshes again. Login, logout, profile and city events trigger the same
 * refresh. The refresh reads the user from UserManager, draws it with Glide and starts HttpMethods
 * requests whose subscribers write results into the bound views. Each of those subscribers goes
 * into one list, which onDestroyView unsubscribes after unbinding views and leaving EventBus.
 */
package com.norvonia.togo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.eldedor.app.decor.page.feedback.FeedbackActivity;
import com.norvonia.togo.CalculatorActivity;
import com.norvonia.togo.CollectActivity;
import com.norvonia.togo.ConstructionOrderActivity;
import com.norvonia.togo.DecorEvaluateActivity;
import com.norvonia.togo.LoginActivity;
import com.norvonia.togo.MyActivitiesActivity;
import com.norvonia.togo.OrderQueryActivity2;
import com.norvonia.togo.PersonCenterLiveSiteActivity;
import com.norvonia.togo.PersonalInfoActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.SettingActivity;
import com.norvonia.togo.WalletBalanceActivity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.bean.UserDetail;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.coupon.bean.CouponCount;
import com.norvonia.togo.coupon.bean.OpenCity;
import com.norvonia.togo.coupon.ui.CouponActivity;
import com.norvonia.togo.event.CityEvent;
import com.norvonia.togo.event.LogOutEvent;
import com.norvonia.togo.event.LoginEvent;
import com.norvonia.togo.event.PersonalInfoEvent;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MyFragment extends BaseFragment {
    private static final String TAG = MyFragment.class.getSimpleName();
    /**
     * 单例的fragment
     */
    private static Fragment fragment = null;

    /**
     * The instance is held in a static field. The first call creates it, and every later call
     * returns that same object.
     */
    public static Fragment newInstance() {
        if (fragment == null) {
            fragment = new MyFragment();
        }
        return fragment;
    }

    @Bind(R.id.f_mine_tv_login_register)
    TextView tvLoginRegister;    //登陆/注册用户

    @Bind(R.id.f_mine_img_header)
    CircleImageView imgHeader;    //登陆后显示用户头像

    @Bind(R.id.f_mine_view_live_site)
    View viewLiveSite;     //现场直播

    @Bind(R.id.f_mine_view_activity)
    View viewActivity;     //找活动

    @Bind(R.id.f_mine_view_collect)
    View viewCollect;     //收藏

    @Bind(R.id.f_mine_view_advice_feedback)
    View viewAdviceFeedback;     //意见反馈

    @Bind(R.id.f_mine_view_setting)
    View viewSetting;     //设置

    @Bind(R.id.f_mine_view_coupon)
    RelativeLayout f_mine_view_coupon;

    @Bind(R.id.f_mine_view_calculator)
    RelativeLayout f_mine_view_calculator;
    private RelativeLayout f_mine_view_account;//账户


    @Bind(R.id.tv_balance)
    TextView tvBalance;

    @Bind(R.id.f_mine_text_coupon)
    TextView f_mine_text_coupon;

    /* 当前城市是否开通有优惠券 */
    private List<String> openCityList;
    private Subscriber<OpenCity> openCitySubscriber;
    /**
     * This field is replaced on each coupon refresh, and each new subscriber is also added to
     * subscribers.
     */
    private TogoSubscriber<CouponCount> couponCountSub;
    /**
     * Each refresh adds one or more entries to this list. It is final so that one list spans every
     * refresh until onDestroyView unsubscribes and clears it.
     */
    private final List<Subscription> subscribers = new ArrayList<>();

    @BindString(R.string.umeng_live_site)
    String strLiveSite;
    @BindString(R.string.f_mine_login_or_register)
    String strLoginOrRegister;
    @BindString(R.string.umeng_my_fragment)
    String strMyFragment;
    @BindString(R.string.umeng_my_activity)
    String strMyActivity;

    /**
     * Cached signed-in user, set in attemptLogin and setUserMessage. showCouponCount reads the
     * user id and skey from it.
     */
    private User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_togo, container, false);
        ButterKnife.bind(this, rootView);
        // This registration is paired with the unregister in onDestroyView, so events reach these
        // handlers only while the view exists.
        EventBus.getDefault().register(this);
        // initData must follow ButterKnife.bind because setUserMessage writes into the bound
        // views. It fills them from local state at once, and loadData then signs in again over the
        // network.
        initData();
        loadData();
        return rootView;
    }

    private void loadData() {
        attemptLogin();
    }

    private void attemptLogin() {
        // Runs only when UserManager already holds a session. It replays the stored mobile number
        // and password to the sign-in call to refresh the stored user.
        if (UserManager.getInstance().isLogin()) {
            user = UserManager.getInstance().getUser(getActivity());
            TogoSubscriber<User> subscriber = new TogoSubscriber<User>() {

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(User user) {
                    // The start time was stored under the same endpoint key just before the
                    // request. If nothing is stored, the current time is the default and the
                    // measured span is about zero. For example, a stored 1000 and a current 1350
                    // make addMode receive 1000 and 1350.
                    long  lastTimeForApiTime = (long) SP.get(getActivity(),"http://api.eldedor.com/passport/UserSignIn/", System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(getActivity(),"http://api.eldedor.com/passport/UserSignIn/",lastTimeForApiTime,System.currentTimeMillis());
                    // An error code of 0 means success, and only then is the new user persisted
                    // and the views redrawn. Any other code leaves the stored user and the views
                    // unchanged.
                    if (user.getError() == 0) {
                        UserManager.getInstance().storeUser(getActivity(), user);
                        initData();
                    }
                }
            };
            // The timestamp is written before the request starts so that onNext can measure the
            // call from it.
            SP.put(getActivity(),"http://api.eldedor.com/passport/UserSignIn/", System.currentTimeMillis());
            subscribers.add(subscriber);
            HttpMethods.getInstance()
                    .getLogin(subscriber, user.getData().getMobile(),
                            user.getData().getPassword(), CommonUtils.getDevice(getActivity()), Const.APP_NAME);
        }
    }

    private void initCoupon() {
       // Falls back to city id "1" when none is stored. Ids are compared as strings against the
       // open-city list.
       final String cityID = (String) SP.get(getActivity(), "CITY_ID", "1");
        openCitySubscriber = new Subscriber<OpenCity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OpenCity openCity) {
                // Every entry is visited: a matching id requests the coupon count, and each
                // non-matching entry writes the zero-coupon text.
                openCityList = openCity.getData();
                for (int i = 0; i < openCityList.size(); i++) {
                    if (cityID.equals(openCityList.get(i))) {
                        showCouponCount(UserManager.getInstance().isLogin());
                    } else {
                        f_mine_text_coupon.setText("0张优惠券");
                    }
                }
            }
        };
        // Added to the list before the request starts, so onDestroyView can cancel it.
        subscribers.add(openCitySubscriber);
        HttpMethods.getInstance().getOpenCityList(openCitySubscriber);
    }

    private void initData() {
        setUserMessage(UserManager.getInstance().isLogin());
    }

    /**
     * Does nothing when logged out. It needs the user field already set, which setUserMessage does
     * before calling it.
     */
    private void showCouponCount(boolean isLogin) {
        if (isLogin) {
            String city_id = (String) SP.get(getActivity(), "CITY_ID", "1");
            /* 获取优惠券数量 */
            String user_id = user.getData().getUser_id();
            String skey = user.getData().getSkey();
            String app_name = Const.APP_NAME;
            couponCountSub = new TogoSubscriber<CouponCount>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(CouponCount couponCount) {
                    long  lastTimeForApiTime = (long) SP.get(getActivity(),"http://api.eldedor.com/coupon/GetCount/", System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(getActivity(),"http://api.eldedor.com/coupon/GetCount/",lastTimeForApiTime,System.currentTimeMillis());
                    // The count is turned into text by concatenation, so a count of 3 shows as "3"
                    // followed by the coupon suffix.
                    String count = (couponCount.getData() + "");
                    f_mine_text_coupon.setText(count + "张优惠券");
                }
            };
            subscribers.add(couponCountSub);
            HttpMethods.getInstance().getAllCouponCount(couponCountSub, user_id, skey, app_name, "1", city_id);
            // onNext reads this stored time back under the same key to report the call's duration.
            SP.put(getActivity(), "http://api.eldedor.com/coupon/GetCount/", System.currentTimeMillis());
        }
    }

    /**
     * When logged in, it loads the avatar and nickname, requests the coupon count and fetches user
     * detail for the balance. When logged out, it resets the name, balance, avatar and coupon text
     * to their defaults.
     */
    private void setUserMessage(boolean isLogin) {
        if (isLogin) {
            // The cached user is refreshed first because showCouponCount and the detail request
            // below both read it.
            user = UserManager.getInstance().getUser(getActivity());
            // Glide is tied to this fragment's lifecycle. A thumbnail at 0.8 of full size loads
            // first, and headicon is shown if the load fails.
            Glide.with(this).load(user.getData().getAvatar()).thumbnail(0.8f).centerCrop().
                    error(R.drawable.headicon).transition(DrawableTransitionOptions.withCrossFade()).into(imgHeader);
            tvLoginRegister.setText(user.getData().getNickname());
            showCouponCount(isLogin);
            /**
             * 获取用户详细资料
             */
            Subscriber<UserDetail> userDetailSubscriber = new Subscriber<UserDetail>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserDetail user) {
                    // The amount is shown as returned. onBalance later forwards this same text to
                    // the wallet screen.
                    tvBalance.setText(user.getData().getAmount());
                }
            };
            subscribers.add(userDetailSubscriber);
            // The stored user id is a string parsed with Integer.valueOf, so a non-numeric id
            // throws NumberFormatException here.
            HttpMethods.getInstance().getUserDetail(userDetailSubscriber,
                    Integer.valueOf(user.getData().getUser_id()),
                    user.getData().getSkey(),
                    Const.APP_NAME);
        } else {
            tvLoginRegister.setText(strLoginOrRegister);
            tvBalance.setText(getString(R.string.ac_balance_zero));
            Glide.with(this).load(R.drawable.headicon).into(imgHeader);
            f_mine_text_coupon.setText("兑换优惠券");
        }
    }

    @OnClick(R.id.f_mine_img_header)
    void onPersonalInfo() {
        // Like most handlers below, this one opens its target only when signed in and sends
        // everyone else to LoginActivity.
        if (UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(getActivity(), PersonalInfoActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.ll_balance)
    void onBalance() {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), WalletBalanceActivity.class);
            // Passes the balance text currently on screen, not a freshly fetched value.
            intent.putExtra(WalletBalanceActivity.WALLET_BALANCE, tvBalance.getText());
            startActivity(intent);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    /*
     * 计算器
     */
    @OnClick(R.id.f_mine_view_calculator)
    void onCalculator() {
        Intent intent = new Intent(getActivity(), CalculatorActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.f_mine_tv_login_register)
    void onLoginAndRegister() {
        // When signed in, this view shows the nickname, so a tap does nothing.
        if (!UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.f_mine_view_live_site)
    void onLiveSiteClick() {
        if (UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(mActivity, PersonCenterLiveSiteActivity.class);
            // The analytics event is sent only on the signed-in path, unlike in myActivityClick.
            MobclickAgent.onEvent(mActivity, strLiveSite);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.f_mine_view_activity)
    void myActivityClick() {
        if (UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(getActivity(), MyActivitiesActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
        // The event is sent after either branch, so taps by logged-out users are counted too.
        MobclickAgent.onEvent(mActivity, strMyActivity);
    }

    @OnClick(R.id.f_mine_view_coupon)
    void onCouponClick() {
        if (UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(mActivity, CouponActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.f_mine_view_collect)
    void onCollect() {
        // Collections open without a login check.
        ActivityUtils.startActivity(mActivity, CollectActivity.class);
        MobclickAgent.onEvent(mActivity,"my_collect");
    }

    /*
     * 查询订单
     */
    @OnClick(R.id.rl_order)
    void onOrderClic() {
        if (UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(getActivity(), OrderQueryActivity2.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    /*
     * 待付款点击
     */
    @OnClick(R.id.rl_to_pay)
    void onRlToPay() {
        if (UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(getActivity(), ConstructionOrderActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    /*
     * 待评价点击
     */
    @OnClick(R.id.rl_evaluate)
    void onEvaluateClick() {
        if (UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(getActivity(), DecorEvaluateActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.f_mine_view_advice_feedback)
    void onAdviceFeedback() {
        // Feedback opens without a login check.
        ActivityUtils.startActivity(getActivity(), FeedbackActivity.class);
    }

    //设置
    @OnClick(R.id.f_mine_view_setting)
    void onSetting() {
        ActivityUtils.startActivity(getActivity(), SettingActivity.class);
        MobclickAgent.onEvent(mActivity, "setting");
    }

    /**
     * 登陆成功,可以显示用户资料
     *
     * @param loginEvent
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        // EventBus runs methods named onEventMainThread on the main thread, so these handlers may
        // write to views directly. Each one re-reads the login state instead of relying on the
        // event.
        setUserMessage(UserManager.getInstance().isLogin());
        showCouponCount(UserManager.getInstance().isLogin());
    }

    /**
     * 退出登陆成功,需要讲显示的用户资料恢复默认
     *
     * @param logOutEvent
     */
    public void onEventMainThread(LogOutEvent logOutEvent) {
        setUserMessage(UserManager.getInstance().isLogin());
    }

    /**
     * 修改个人信息成功,需要重新刷新用户资料
     *
     * @param personalInfoEvent
     */
    public void onEventMainThread(PersonalInfoEvent personalInfoEvent) {
        setUserMessage(UserManager.getInstance().isLogin());
    }

    public void onEventMainThread(CityEvent event) {
        // The coupon request reads CITY_ID from SP at call time, so rerunning it uses whichever
        // city is stored now.
        showCouponCount(UserManager.getInstance().isLogin());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so changes made on other screens appear, which repeats the
        // requests started in onCreateView.
        setUserMessage(UserManager.getInstance().isLogin());
        showCouponCount(UserManager.getInstance().isLogin());
        // Paired with onPageEnd in onPause, so the tracked page time covers the period the tab is
        // visible.
        MobclickAgent.onPageStart(strMyFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(strMyFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops further event handlers.
        // Unsubscribing then cancels pending requests, and clearing lets the list start empty if
        // the view is created again.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        for (Subscription s : subscribers)
            s.unsubscribe();
        subscribers.clear();
    }
}
