package com.eldedor.app.decor.page.main.homepage;

import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.eldedor.app.decor.notification.NotificationService;
import com.eldedor.app.decor.notification.PopupNotification;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.couponlist.CouponInterface;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.home.bean.PinWareBean;
import com.eldedor.app.model.inbox.InboxInterface;
import com.eldedor.app.model.inbox.bean.UnreadBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePagePresenter extends BasePresenter implements HomePageContract.Presenter {

    private final HomePageContract.View mView;
    private final HomeInterface mHomeInterface;
    private final DecorInterface mDecorInterface;
    private final InboxInterface mInboxInterface;
    private final ProfileInterface mProfileInterface;
    private HomePageConfigBean mHomePageConfigBean;
    private String mFeastEntryUrl;
    private boolean mShouldShowLuckyMoney;
    private int mCurrentPinWarePage = 1;

    private CountDownTimer mTimer;
    private long mCountdown;

    @Nullable
    private NotificationService.NotificationListener mNotificationListener;
    /**
     * The constants are chosen so that STATE_BOTH equals the sum of the two single-section states.
     */
    private int mScrollState = -1;  // 1 表示仅显示资源位，2 仅显示严选商品，3 表示都显示
    private static final int STATE_RESOURCE_ONLY = 1;
    private static final int STATE_PRODUCTS_ONLY = 2;
    private static final int STATE_BOTH = STATE_RESOURCE_ONLY + STATE_PRODUCTS_ONLY;
    private long mTimeProducts;
    private long mTimeResource;
    private long mTimeTotal;
    /**
     * This holds the branch whose data was last requested. It is compared on each start to decide
     * whether to reload.
     */
    private int mCurrentBranchId;
    private BranchBean mBranch;
    private final String mJumpUrl;
    private UnreadCountChangeListener mUnreadChangeListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            checkUnreadMessages();
        }
    };

    public HomePagePresenter(HomePageContract.View view, String jumpUrl) {
        mView = view;
        mJumpUrl = jumpUrl;
        mTimeTotal = System.currentTimeMillis();
        mHomeInterface = ModelFactory.getHomeService();
        mDecorInterface = ModelFactory.getDecorService();
        mInboxInterface = ModelFactory.getInboxService();
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean isFirstStart) {

        if (isFirstStart) {
            mView.bindNotificationService();

            jump(mJumpUrl);
            // This is registered only on the first start so the listener is not added twice.
            // destroy removes it by passing false.
            Unicorn.addUnreadCountChangeListener(mUnreadChangeListener, true);
        }

        startTime();
        checkUnreadMessages();
        checkRegisterGiftNotification();
        checkInAppNotificationPermission();
        loadHomePopup();
        mBranch = mDecorInterface.getSelectedBranch();
        mView.showBranchName(mBranch.getChineseName());


        // mCurrentBranchId starts at 0, so the first start loads data for any branch whose id is
        // not 0. Later starts reload only after the selected branch changes.
        if (mBranch.getBranchId() != mCurrentBranchId) {
            mView.showLoadingIndicator("加载中...");
            mCurrentBranchId = mBranch.getBranchId();
            loadHomePageData();
        }

        // 友盟为标签设置城市
        initUmeng();
    }

    private void initUmeng() {
        final PushAgent mPushAgent = PushAgent.getInstance(mView.getActivity());
        final String branchName = mDecorInterface.getSelectedBranch().getChineseName();

        final String umengCityNameTag = mDecorInterface.getUmengCityNameTag();

        // 如果当前城市与已设置的标签不同，则删除之前设置的，添加这次设置的
        if (!branchName.equals(umengCityNameTag)) {
            deleteTag(mPushAgent, umengCityNameTag);
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    Log.d("TEST", "addTags：" + isSuccess);
                    Log.d("TEST", "addTags：" + result);
                    if(isSuccess) {
                        mDecorInterface.changeUmengTag(branchName);
                    }
                }
            }, branchName);
        }

        // All server-side tags other than the current city name are deleted. This also removes
        // stale city tags that the stored tag value does not know about.
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> tagList) {
                Log.d("TEST", "tagList：" + tagList);
                if(!Empty.isEmpty(tagList)) {
                    for(String tag : tagList) {
                        if(!branchName.equals(tag)) {
                            deleteTag(mPushAgent, tag);
                        }
                    }
                }

            }
        });
    }

    private void deleteTag(PushAgent mPushAgent, String umengCityNameTag) {
        mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
            }
        }, umengCityNameTag);
    }

    @Override
    public void checkUnreadMessages() {
        // Customer-service unread messages take priority. The inbox is queried only when that
        // count is zero.
        if (Unicorn.getUnreadCount() > 0) {
            mView.showNewNotificationBadge();
        } else {
            mInboxInterface.getUnreadNotificationCount(new InboxInterface.GetUnreadNotificationCallback() {
                @Override
                public void onAuthFailed() {
                }

                @Override
                public void onSuccess(UnreadBean unread) {
                    int count = unread.getSystemUnreadCount() + unread.getEventUnreadCount();
                    // The view may already be gone when the reply arrives, so no UI is touched
                    // then.
                    if (mView.noActive()) {
                        return;
                    }

                    if (count == 0) {
                        mView.hideNewNotificationBadge();
                    } else {
                        mView.showNewNotificationBadge();
                    }
                }

                @Override
                public void onFailed(int errorCode, @NonNull String message) {
                    Logger.e(message);
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideNewNotificationBadge();
                }
            });
        }
    }

    @Override
    public void clickRegisterGift() {
        mView.jumpTo("app://16000");
    }

    @Override
    public void clickGiftSuccess() {
        mView.jumpTo("native://RegisteredGiftSuccess");
    }

    @Override
    public void clickLuckyMoney() {
        String url = mHomePageConfigBean.getRedPacket().getLinkUrl();
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // A fixed title is added as a query parameter to the red packet link before jumping.
        builder.appendQueryParameter("title", "全民抢红包");
        mView.jumpTo(builder.build().toString());
    }

    @Override
    public void allowInAppNotification() {
        // Both answers clear the flag, so the permission dialog is not offered again.
        mProfileInterface.markShouldCheckPopupPermission(false);
        PopupNotification.askForPopupPermission(mView.getActivity());
    }

    @Override
    public void refuseInAppNotification() {
        mProfileInterface.markShouldCheckPopupPermission(false);
        mView.showMessage("如果需要开启，可自行前往设置开启悬浮窗权限");
    }

    @Override
    public void notificationServiceConnected(NotificationService notificationService) {
        // The listener is kept in a field so that the disconnect callback can unregister the same
        // instance.
        mNotificationListener = new NotificationService.NotificationListener() {
            @Override
            public void onNotificationReceived(String title, String jumpUri, String event) {
            }
        };
        notificationService.registerNotificationListener(mNotificationListener);
    }

    @Override
    public void notificationServiceDisconnected(NotificationService notificationService) {
        if (notificationService != null && mNotificationListener != null) {
            notificationService.unregisterNotificationListener(mNotificationListener);
        }
    }

    @Override
    public void scrollPage(int topOfProducts2Bottom, int bottomOfResource2Top) {
        Debug.d("严选商品顶部到屏幕底部的距离: " + topOfProducts2Bottom);
        Debug.d("资源位底部到 toolbar 的距离: " + bottomOfResource2Top);

        // The scroll state starts at -1 and moves between 1 (resource area only), 2 (products
        // only) and 3 (both). Each state change starts or stops a section timer, so each section's
        // visible time is reported once per visible stretch.
        if (bottomOfResource2Top >= 0) {
            switch (mScrollState) {
                // From the initial -1 state only the resource area can become visible, so the
                // first visible state is always 1.
                case -1:
                    mScrollState = 1;
                    mTimeResource = System.currentTimeMillis();
                    break;
                case STATE_PRODUCTS_ONLY:
                    mScrollState = 3;
                    mTimeResource = System.currentTimeMillis();
                    break;
                default:
                    break;
            }
        } else {
            if (mScrollState == STATE_BOTH) {
                mScrollState = STATE_PRODUCTS_ONLY;
                // The start time is zeroed after reporting so that a later forceTrackDuration does
                // not report the same stretch a second time.
                trackDuration("首页（资源位部分）", mTimeResource);
                mTimeResource = 0;
            }
        }

        if (topOfProducts2Bottom <= 0) {
            if (mScrollState == STATE_RESOURCE_ONLY) {
                mScrollState = STATE_BOTH;
                mTimeProducts = System.currentTimeMillis();
            }
        } else {
            if (mScrollState == STATE_BOTH) {
                mScrollState = STATE_RESOURCE_ONLY;
                trackDuration("首页（严选商品部分）", mTimeProducts);
                mTimeProducts = 0;
            }
        }
    }

    @Override
    public void forceTrackDuration() {
        trackDuration("首页（总）", mTimeTotal);
        trackDuration("首页（资源位部分）", mTimeResource);
        trackDuration("首页（严选商品部分）", mTimeProducts);

        // Zeroing the timers here stops a later scroll or forced report from counting the same
        // time again until startTime sets them.
        mTimeTotal = 0;
        mTimeResource = 0;
        mTimeProducts = 0;
    }

    @Override
    public void startTime() {
        mTimeTotal = System.currentTimeMillis();
        // Only the sections visible in the last known scroll state restart their timers. State -1
        // restarts only the total.
        switch (mScrollState) {
            case STATE_RESOURCE_ONLY:
                mTimeResource = System.currentTimeMillis();
                break;
            case STATE_PRODUCTS_ONLY:
                mTimeProducts = System.currentTimeMillis();
                break;
            case STATE_BOTH:
                mTimeResource = System.currentTimeMillis();
                mTimeProducts = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    private void trackDuration(final String label, long startTimeMillis) {
        // A start time of 0 means the section is not being timed, and nothing is sent. The
        // duration is truncated to whole seconds, so a start 2500 ms ago reports 2.
        if (startTimeMillis != 0) {
            long duration = (System.currentTimeMillis() - startTimeMillis) / 1000;
            GIO.trackWithNumber(GIO.EVENT_HOMEPAGE_DURATION, (int) duration, new ArrayMap<String, Object>() {{
                put("label", label);
            }});
        }
    }

    private void loadHomePageData() {
        mHomeInterface.getConfig(new HomeInterface.GetConfigCallBack() {
            @Override
            public void onSuccess(@NonNull HomePageConfigBean homePageConfigBean) {

                if (mView.noActive()) {
                    return;
                }

                // 清除所有列表头部节点，以准备在 View 中重新渲染这些节点
                mView.clearHeaderList();

                mHomePageConfigBean = homePageConfigBean;
                mCurrentPinWarePage = 1;

                // The feast URL changes only when the entry is shown and present. Otherwise the
                // previous value is kept.
                if (mHomePageConfigBean.isShowMainEntry() != 0) {
                    if (mHomePageConfigBean.getMainEntryBean() != null) {
                        mFeastEntryUrl = mHomePageConfigBean.getMainEntryBean().getUrl();
                    }
                }

                // The countdown is started only when there are promotion wares to show it for.
                if (mHomePageConfigBean.getPromotionWares() != null &&
                        !Empty.isEmpty(mHomePageConfigBean.getPromotionWares().getWareList())) {
                    mCountdown = mHomePageConfigBean.getPromotionWares().getCountdown().getTime();
                    setupCountdown();
                }

                mView.hideLoadingIndicator();

                // Only the value 1 shows the red packet layer.
                mShouldShowLuckyMoney = mHomePageConfigBean.getIsShowRedPacket() == 1;
                if (mShouldShowLuckyMoney) {
                    mView.showLuckyMoneyLayer(mHomePageConfigBean.getRedPacket().getImageUrl());
                }

                // 开始渲染
                mView.render(homePageConfigBean);
            }

            @Override
            public void onFailed(int errorCode, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }

                mView.hideLoadingIndicator();
                // The branch name is shown again because the failed load leaves the page without
                // new data.
                mView.showBranchName(mBranch.getChineseName());
                mView.showError(message);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        });
    }

    /* 限时促销倒计时，每秒更新一次，结束后重新加载首页 */
    private void setupCountdown() {
        // The old timer is cancelled first. Two live timers would both decrement mCountdown,
        // making it fall by two every second.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // mCountdown is in seconds. For example, 90 gives a 90000 ms timer that ticks every 1000
        // ms.
        mTimer = new CountDownTimer(mCountdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                --mCountdown;

                if (mCountdown <= 0) {
                    mTimer.cancel();
                    onFinish();
                    return;
                }
                if (mView.noActive()) {
                    return;
                }

                mView.updateTimeLimitUi(mCountdown);
            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                mCountdown = 0;

                if (mView.noActive()) {
                    return;
                }

                mView.showCountDownEnded();
                // Reloading can start a new countdown through setupCountdown, using the countdown
                // from the fresh config.
                loadHomePageData();
            }
        };
        mTimer.start();
    }

    @Override
    public void clickPromotionItem(int pos) {
        mView.jumpTo(mHomePageConfigBean.getPromotionWares().getPromotionLink());
    }

    @Override
    public void clickBrowseAll() {
        mView.jumpTo(mHomePageConfigBean.getPromotionWares().getPromotionLink());
    }

    @Override
    public void clickFeastEntry() {
        mView.jumpTo(mFeastEntryUrl);
    }

    @Override
    public void refresh() {
        loadHomePageData();
    }

    @Override
    public void clickBanner(int position) {
        HomePageConfigBean.BannersBean banner = mHomePageConfigBean.getBanners().get(position);
        Map<String, String> map = new HashMap<>();
        // The reported URL is AppURL and LinkURL joined with no separator.
        map.put("url", banner.getAppURL() + banner.getLinkURL());
        map.put("position", position + "");
        Statistics.onClickEventValue(mView.getActivity(), "click_home_banner", map);

        // 上报 banner 的 AppURL + LinkURL
        mView.showBannerStatistic(banner.getAppURL() + banner.getLinkURL());
        // The register-gift link is matched on either URL part. In that case the gift state is
        // checked before jumping.
        if("app://16000".equals(banner.getAppURL()) || "app://16000".equals(banner.getLinkURL())) {
            candidateRegisterGiftPage(banner.getAppURL(), banner.getLinkURL());

        } else {
            mView.jumpTo(banner.getAppURL(), banner.getLinkURL());
        }
    }

    private void candidateRegisterGiftPage(final String appURL, final String linkURL) {
        mView.showLoadingIndicator("加载中...");
        ModelFactory.getCouponService().getRegisteredGiftDate(new CouponInterface.GetRegisteredGiftDateCallBack() {

            @Override
            public void onSuccess(@NonNull String date) {
                if(!mView.noActive()) {
                    mView.hideLoadingIndicator();
                    mView.jumpTo(appURL, linkURL);
                }
            }

            @Override
            public void onHaveNotReceiveGift() {
                if(!mView.noActive()) {
                    mView.hideLoadingIndicator();
                    mView.jumpTo(appURL, linkURL);
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMessage) {
                if(!mView.noActive()) {
                    mView.hideLoadingIndicator();
                    // Error code 2 opens the gift-success page. Any other error opens the
                    // register-gift page.
                    if(errorCode == 2) {
                        mView.jumpTo("native://RegisteredGiftSuccess");
                    } else {
                        mView.jumpTo("app://16000");
                    }
                }
            }
        });
    }

    @Override
    public void clickNotification() {
        mView.jumpTo("native://NotificationCenter");
    }

    @Override
    public void loadMorePinWare() {
        // The page number advances before the request, so the first call asks for page 2.
        mHomeInterface.getPinWares(++mCurrentPinWarePage, new HomeInterface.GetPinWaresCallBack() {
            @Override
            public void onSuccess(@NonNull List<PinWareBean> list) {
                if (mView.noActive()) {
                    return;
                }

                // An empty page means there are no more items to load.
                if (list.isEmpty()) {
                    mView.showNoMorePinWare();
                } else {
                    mView.showMorePinWare(list);
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMessage) {
                mCurrentPinWarePage--;
                if (mView.noActive()) {
                    return;
                }
                mView.showLoadMoreFailed();
            }
        });
    }

    @Override
    public void clickBranch() {
        mView.jumpTo("native://BranchPicker");
        mView.showFinishAnimation();
    }

    private void loadHomePopup() {
        mHomeInterface.getPopup(new HomeInterface.GetPopupCallBack() {
            @Override
            public void onPromotion(int pushId, @NonNull String imageURL, @NonNull String actionURL, @Nullable String title) {
                if (mView.noActive()) {
                    return;
                }
                mView.showPopWindow(pushId, title, imageURL, actionURL);
                // The popup is marked as displayed only after it has been shown to an active view.
                mHomeInterface.popupDisplayed(pushId);
            }

            @Override
            public void onNewUpdate(@NonNull String latestVersion, @NonNull List<String> updateMessages, @NonNull String updatePageURL) {
                if (mView.noActive()) {
                    return;
                }
                mView.showUpdateDialog();
            }

            @SuppressWarnings("EmptyMethod")
            @Override
            public void onFailed(int errorCode, @NonNull String errorMessage) {
            }
        });
    }

    @Override
    public void clickPop(int popId, String actURL) {
        mView.jumpTo(actURL);
        mHomeInterface.popupClicked(popId);
    }

    @Override
    public void clickPinTitle() {
        mView.jumpTo("native://PinWare");
    }

    /* 检查是否需要发出注册礼领取提醒，若需要，则发出推送通知 */
    private void checkRegisterGiftNotification() {
        // The current time is passed in, so the profile decides whether the reminder is due.
        boolean shouldSendNotification = mProfileInterface.checkRegisterGiftTime(System.currentTimeMillis());
        if (shouldSendNotification) {
            mView.sendRegisterGiftBroadcast();
        }
    }

    // 检查悬浮窗权限，用户做出选择后不再提醒
    private void checkInAppNotificationPermission() {
        if (mProfileInterface.shouldCheckPopupPermission() && !PopupNotification.checkCanPopup(mView.getActivity())) {
            mView.showNotificationPermissionDialog();
        }
    }

    public void jump(String jumpUrl) {
        if(Empty.isNotEmpty(jumpUrl)) {
            try {
                // The incoming URL is UTF-8 decoded once before jumping. Null or empty values are
                // ignored.
                mView.jumpTo(URLDecoder.decode(jumpUrl, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        Unicorn.addUnreadCountChangeListener(mUnreadChangeListener, false);
    }
}
