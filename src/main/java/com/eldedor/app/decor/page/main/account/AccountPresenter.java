/*
 * Drives the account screen. start() reads the logged-in user and the stored decoration stage,
 * renders them, and fetches the account home data; it checks for an app update only on the first
 * launch. The version check and the home-data fetch store their results in fields, and later click
 * handlers read them, so tickets, the ad banner and settings act differently before and after
 * those calls finish. Every other click maps to a route string passed to View.jumpTo, most of them
 * tagged with a login_source id from Entry.
 */
package com.eldedor.app.decor.page.main.account;

import android.support.annotation.NonNull;
import kotlin.Pair;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.home.bean.DecorStage;
import com.eldedor.app.model.home.bean.VersionBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.HomeIndexBean;
import com.eldedor.app.model.profile.bean.UserBean;

import de.greenrobot.event.EventBus;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

/**
 * 我的
 */
public class AccountPresenter extends BasePresenter implements AccountContract.Presenter {
    private final AccountContract.View mView;
    private final ProfileInterface mProfileInterface;
    /**
     * False while a home-data request is in flight or after it has failed. True after success or
     * an auth failure. clickTickets uses it to tell "not loaded yet" apart from "loaded but no
     * ticket URL".
     */
    private boolean mHomeDataLoaded = false;
    private HomeIndexBean mHomeIndexBean;
    /**
     * Set only when the version check reports an update, so version 3.1.0 gives "setting3.1.0".
     * clickSettings passes it to updateAccountRedTip.
     */
    private String mUpdateVersionKey;
    private HomeInterface mHomeInterface;
    /**
     * Not reset when a new fetch starts, so a URL from an earlier successful fetch survives a
     * later onFailed.
     */
    private String mFestivalTicketUrl;

    public AccountPresenter(AccountContract.View view) {
        mView = view;
        mProfileInterface = ModelFactory.getProfileService();
        mHomeInterface = ModelFactory.getHomeService();
    }

    @Override
    protected void start(boolean firstLaunch) {
        // 用户个人信息
        final UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();
        // Fallback label, shown when the stored stage id matches no DecorStage.
        String stageName = "填写装修阶段";
        final DecorStage decorStage = DecorStage.findDecorStageById(
                ModelFactory.getHomeService().getPersonalData().getStage());
        if (decorStage != null) {
            stageName = decorStage.description;
        }

        if (firstLaunch) {
            checkVersionUpdate();
        }

        // Render runs before the network fetch, so the header shows the local login state at once.
        // The banner is added later by fetchAccountHomeData.
        mView.render(
                userBean != null,
                userBean,
                stageName);


        // 个人中心首页数据
        fetchAccountHomeData(userBean != null);
    }

    private void checkVersionUpdate() {
        mHomeInterface.checkVersionInfo("setting")
                .subscribe(new SingleObserver<Pair<Boolean, VersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the container returned by useDisposable().
                        useDisposable().add(disposable);
                    }

                    @Override
                    public void onSuccess(Pair<Boolean, VersionBean> booleanVersionBeanPair) {
                        // Only a true result acts. A false result or an error leaves the indicator
                        // hidden and mUpdateVersionKey unchanged.
                        if (booleanVersionBeanPair.getFirst()) {
                            mView.showIndicator();
                            mUpdateVersionKey = "setting" +
                                    booleanVersionBeanPair.getSecond().getVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    private void fetchAccountHomeData(final boolean isLogged) {
        mHomeDataLoaded = false;
        mProfileInterface.getHomeIndex(new ProfileInterface.GetHomeIndexCallback() {
            @Override
            public void onSuccess(@NonNull HomeIndexBean homeIndexBean) {
                // Each callback returns early once the view is no longer active, so no field or UI
                // changes after the screen goes away.
                if (mView.noActive()) return;
                mHomeIndexBean = homeIndexBean;
                mFestivalTicketUrl = homeIndexBean.getTicketNumberUrl();
                mHomeDataLoaded = true;
                // The banner is shown only when the advertisement exists and its image URL is
                // non-empty; otherwise the banner view is left as it was.
                if (homeIndexBean.getAdvertisement() != null && Empty.isNotEmpty(homeIndexBean.getAdvertisement().getImageUrl())) {
                    mView.showAdBanner(Format.formatImageUrl(homeIndexBean.getAdvertisement().getImageUrl()));
                }
            }

            @Override
            public void onFailed(int code, @NonNull String error) {
                if (mView.noActive()) return;
                mView.showMessage(error);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) return;
                // An auth failure counts as loaded with no ticket URL, which sends a later tickets
                // tap to login. The user is logged out only if a user was present when start ran.
                mHomeDataLoaded = true;
                mFestivalTicketUrl = "";
                if (isLogged) {
                    mView.logOutShowLogIn();
                }
            }
        });
    }

    @Override
    public void clickDecorExpense() {
        mView.jumpTo("native://DecorExpense" + "?login_source=" + Entry.MY_DECOR_EXPENSE.sourceId);
    }

    @Override
    public void clickDecorProgress() {
        mView.jumpTo("native://ScheduleCategoryList");
    }

    @Override
    public void clickCollection() {
        mView.jumpTo("native://NewMyCollection" + "?login_source=" + Entry.MY_COLLECTIONS.sourceId);
    }

    @Override
    public void clickInviteFriends() {
        String inviteUrl = ModelFactory.getProfileService().getInviteFriendsUrl();
        // An empty invite URL opens the login page, tagged with the invite-friend source id,
        // instead of the invite page.
        if (Empty.isEmpty(inviteUrl)) {
            mView.jumpTo("native://Login" + "?login_source=" + Entry.MY_INVITE_FRIEND.sourceId);
        } else {
            mView.jumpTo(inviteUrl);
        }
    }

    @Override
    public void clickAdBanner() {
        // Ignores the tap until home data with an advertisement has loaded.
        if (mHomeIndexBean == null || mHomeIndexBean.getAdvertisement() == null) return;
        mView.jumpTo(mHomeIndexBean.getAdvertisement().getLinkUrl());
    }

    @Override
    public void clickPinOrders() {
        mView.jumpTo("native://PinOrderList" + "?login_source=" + Entry.MY_PIN_ORDERS.sourceId);
    }

    @Override
    public void clickFestival() {
        IWXAPI api = WXAPIFactory.createWXAPI(mView.getActivity(), "WECHAT_APP_ID");

        // If the installed WeChat client does not support the Open SDK API, the order-query page
        // opens instead of the mini program.
        if (!api.isWXAppSupportAPI()) {
            mView.jumpTo("native://OrderQuery" + "?login_source=" + Entry.MY_TUAN_ORDERS.sourceId);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void clickTickets() {
        // There are three cases. A stored URL opens directly. An empty URL after loading, such as
        // after an auth failure, opens login with the ticket source id. An empty URL before
        // loading shows a retry message.
        if ( Empty.isEmpty(mFestivalTicketUrl)) {
            if (mHomeDataLoaded) {
                mView.jumpTo("native://Login" + "?login_source=" + Entry.MY_TICKET.sourceId);
            } else {
                mView.showMessage("请稍后再试");
            }
        } else {
            mView.jumpTo(mFestivalTicketUrl);
        }
    }

    @Override
    public void clickCoupons() {
        mView.jumpTo("native://CouponList" + "?login_source=" + Entry.MY_COUPONS.sourceId);
    }

    @Override
    public void clickCalculator() {
        mView.jumpTo("native://OnlineQuote");
    }

    @Override
    public void clickSettings() {
        // The key is not cleared after it is reported, so each later visit to settings reports it
        // again.
        if (Empty.isNotEmpty(mUpdateVersionKey)) {
            mHomeInterface.updateAccountRedTip(Collections.singletonList(mUpdateVersionKey));
        }
        mView.jumpTo("native://SystemSetting");
    }

    @Override
    public void clickLogin() {
        mView.jumpTo("native://Login" + "?login_source=" + Entry.MY_PROFILE.sourceId);
    }

    @Override
    public void clickProfile() {
        mView.jumpTo("native://ProfileDetail");
    }

    @Override
    public void clickWallet() {
        mView.jumpTo("native://MyDecorFund" + "?login_source=" + Entry.MY_DECOR_FUND.sourceId);
    }

    @Override
    public void clickDecorQuiz() {
        mView.jumpTo("https://m.decor-shop.example/marketing/test-point/index/?from=app&title=测一测");
    }

    @Override
    public void clickDecorStage() {
        mView.jumpTo("native://MyDecorStage");
    }

    @Override
    public void clickFeedback() {
        mView.jumpTo("native://Feedback");
    }

    @Override
    public void destroyView() {
        // Unregisters this presenter from the default EventBus before the base teardown runs.
        EventBus.getDefault().unregister(this);
        super.destroyView();
    }

}
