/*
 * Presenter for the mall home tab, driven by calls from its MallContract.View. start() reads the
 * selected branch and, when its id differs from the last one loaded, loadHomePageData() fetches
 * the page config and passes its banners, icons, feast entry, promotion wares, pin wares and
 * red-packet layer to the view. mHomePageConfigBean is assigned only by a successful load, and the
 * click handlers that read it depend on that load having happened. A CountDownTimer runs the
 * promotion countdown and reloads the page when it ends, and pin wares are paged with a counter
 * that each reload resets. scrollPage(), startTime() and forceTrackDuration() share a small
 * scroll-state machine and three start timestamps to report viewing time to GIO.
 */
package com.eldedor.app.decor.page.main.mall;

import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import androidx.collection.ArrayMap;
import android.util.Log;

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
import com.eldedor.app.model.home.bean.CopyWriting;
import com.eldedor.app.model.home.bean.CopyWritingBean;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.home.bean.PinWareBean;
import com.eldedor.app.model.profile.ProfileInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MallPresenter extends BasePresenter implements MallContract.Presenter {

    /**
     * Values for mScrollState, which starts at -1 before any scroll report; STATE_BOTH means the
     * resource block and the pin-ware products are both on screen.
     */
    private static final int STATE_RESOURCE_ONLY = 1;
    private static final int STATE_PRODUCTS_ONLY = 2;
    private static final int STATE_BOTH = 3;

    private final MallContract.View mView;

    private final HomeInterface mHomeInterface;
    private final ProfileInterface mProfileInterface;
    private final DecorInterface mDecorInterface;
    private CountDownTimer mTimer;

    /**
     * Last pin-ware page requested; reset to 1 by each successful load, so loadMorePinWare first
     * asks for page 2.
     */
    private int mCurrentPinWarePage = 1;
    private HomePageConfigBean mHomePageConfigBean;
    /**
     * Remaining promotion time in seconds, because setupCountdown multiplies it by 1000 and
     * subtracts one per one-second tick.
     */
    private long mCountdown;
    private int mCurrentBranchId;
    private String mFeastEntryUrl;
    private int mScrollState = -1;
    /**
     * These three hold start times in epoch milliseconds, and 0 means that segment is not being
     * timed, so trackDuration skips it.
     */
    private long mTimeTotal;
    private long mTimeResource;
    private long mTimeProducts;
    private BranchBean mBranch;
    private boolean mPinTitleLastShown = true;
    private boolean mShouldShowLuckyMoney;
    private String mToolBarTitle = "装修";

    /**
     * Total time is counted from construction, and start() restarts it through startTime().
     */
    public MallPresenter(MallContract.View mView) {
        this.mView = mView;
        mTimeTotal = System.currentTimeMillis();
        mHomeInterface = ModelFactory.getHomeService();
        mDecorInterface = ModelFactory.getDecorService();
        mProfileInterface = ModelFactory.getProfileService();
    }

    /**
     * When forceReload is true, the toolbar copy is fetched as well; the page data itself reloads
     * only on a branch change.
     */
    @Override
    public void start(boolean forceReload) {

        if (forceReload) {
            getMainConfig();
        }

        mProfileInterface.checkPersonalDataSaved();
        startTime();
        mBranch = mDecorInterface.getSelectedBranch();
        mView.showBranchName(mBranch.getChineseName());
        //如果当前分公司改变了
        if (mBranch.getBranchId() != mCurrentBranchId) {
            mView.showLoadingIndicator("加载中...");
            mCurrentBranchId = mBranch.getBranchId();
            loadHomePageData();
        }
    }

    private void getMainConfig() {
        mHomeInterface.getMainCopyWriting(new HomeInterface.GetMainCopyWritingCallBack() {
            @Override
            public void onSuccess(CopyWriting bean) {
                // The title is saved so pinTitleVisible can put it back after showing the pin
                // module title.
                mToolBarTitle = bean.getTitle(2);
                mView.changeToolBar(bean.getTitle(2));
            }
        });
    }

    @Override
    public void clickLuckyMoney() {
        // Requires a loaded config with a red packet; the title parameter is appended to whatever
        // query the link already has.
        Uri.Builder builder = Uri.parse(mHomePageConfigBean.getRedPacket().getLinkUrl()).buildUpon();
        builder.appendQueryParameter("title", "全民抢红包");
        mView.jumpTo(builder.build().toString());
    }

    @Override
    public void scrollPage(int distance, int resourceLocationY) {
        Debug.d("严选商品顶部到屏幕底部的距离: " + distance);
        Debug.d("资源位底部到 toolbar 的距离: " + resourceLocationY);

        // The resource check runs before the product check, so one call can go STATE_PRODUCTS_ONLY
        // to STATE_BOTH and then, if distance is positive, on to STATE_RESOURCE_ONLY while
        // reporting the product time.
        if (resourceLocationY >= 0) {
            // 资源位开始出现
            switch (mScrollState) {
                // Example: first call with resourceLocationY 100 and distance 500 moves -1 to
                // STATE_RESOURCE_ONLY; a later call with 50 and -10 moves it to STATE_BOTH and
                // starts product timing; then -20 and -200 moves it to STATE_PRODUCTS_ONLY and
                // reports the resource time.
                case -1:
                    mScrollState = STATE_RESOURCE_ONLY;
                    mTimeResource = System.currentTimeMillis();
                    break;
                case STATE_PRODUCTS_ONLY:
                    mScrollState = STATE_BOTH;
                    mTimeResource = System.currentTimeMillis();
                    break;
            }
        } else {
            // 资源位完全不可见
            if (mScrollState == STATE_BOTH) {
                mScrollState = STATE_PRODUCTS_ONLY;
                trackDuration("首页（资源位部分）", mTimeResource);
                mTimeResource = 0;
            }
        }

        // A distance of zero or less means the products' top has reached the screen bottom.
        if (distance <= 0) {
            // 严选商品开始显示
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

    /**
     * 强制统计一次时间
     */
    @Override
    public void forceTrackDuration(){
        // Each segment is reported and then zeroed, so a second forced call or a later scroll
        // transition reports nothing until startTime or scrollPage sets a new start time.
        trackDuration("首页（总）", mTimeTotal);
        trackDuration("首页（资源位部分）", mTimeResource);
        trackDuration("首页（严选商品部分）", mTimeProducts);

        mTimeTotal = 0;
        mTimeResource = 0;
        mTimeProducts = 0;
    }

    @Override
    public void clickPinWare(PinWareBean pinWareBean, int position) {
        mView.jumpTo("native://PinWareDetail?ware_id=" + pinWareBean.getPinWareId());

        // position is zero-based and is reported one-based, so position 0 becomes "位置1"; the
        // second event uses %s without a locale, which gives the same text.
        GIO.track(GIO.EVENT_HOMEPAGE_PRODUCT_CLICK, new ArrayMap<String, Object>() {{
            put("branch", ModelFactory.getDecorService().getSelectedBranch().getChineseName());
            put("location_number", String.format(Locale.CHINA, "位置%d", position + 1));
        }});

        GIO.track("threetabpage_click", new ArrayMap<String, Object>() {{
            put("user_client", "Android");
            put("branch", ModelFactory.getDecorService().getSelectedBranch().getChineseName());
            put("label", "兔狗优选");
            put("location_number", String.format("位置%s", position + 1));
            put("text_information", pinWareBean.getTitle());
            put("ware_id", pinWareBean.getPinWareId());
        }});

    }

    @Override
    public void pinTitleVisible(boolean visible) {
        android.util.Log.d("TEXT", "pinTitleVisible " + visible);
        // mPinTitleLastShown starts true, so an initial visible report does nothing and the
        // toolbar is only changed on a real switch.
        if (visible == mPinTitleLastShown) {
            return;
        }
        mPinTitleLastShown = visible;
        if (!visible) {
            // Hidden pin title means the toolbar takes over the pin module title from the loaded
            // config.
            mView.changeToolBar(mHomePageConfigBean.getPinModuleTitle());
        } else {
            mView.changeToolBar(mToolBarTitle);
        }
    }

    @Override
    public void startTime() {
        // Timing restarts for whichever segments the current scroll state says are visible; in
        // state -1 only the total is restarted.
        mTimeTotal = System.currentTimeMillis();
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

        }
    }

    private void trackDuration(final String label, long startMs) {
        android.util.Log.d("TEST", "trackDuration: label" + label);
        if (startMs == 0)
            return;
        // Elapsed time is sent in whole seconds by integer division, so a start 12,500 ms ago
        // reports 12.
        GIO.trackWithNumber(GIO.EVENT_HOMEPAGE_DURATION, (int) ((System.currentTimeMillis() - startMs) / 1000), new ArrayMap<String, Object>() {{
            put("label", label);
        }});
    }

    private void loadHomePageData() {
        mHomeInterface.getConfig(new HomeInterface.GetConfigCallBack() {
            @Override
            public void onSuccess(@NonNull HomePageConfigBean content) {
                // Callbacks can arrive after the view is gone, so every callback bails out when
                // noActive() is true.
                if (mView.noActive()) {
                    return;
                }
                mView.changeToNetSuccess();
                // Header items are cleared first because each reload re-adds banners, icons, feast
                // entry and promotion block.
                mView.clearHeaderList();
                mHomePageConfigBean = content;
                mCurrentPinWarePage = 1;
                // 轮播图数据
                if (Empty.isNotEmpty(mHomePageConfigBean.getBanners())) {
                    List<String> imageUrlList = new ArrayList<>();
                    for (HomePageConfigBean.BannersBean banner : mHomePageConfigBean.getBanners()) {
                        imageUrlList.add(banner.getImageURL());
                    }
                    mView.showBanner(imageUrlList);
                }
                // 资源位
                boolean hasFeastEntry = (mHomePageConfigBean.isShowMainEntry() != 0) && (mHomePageConfigBean.getMainEntryBean() != null);
                if (Empty.isNotEmpty(mHomePageConfigBean.getIcons())) {
                    mView.showIcons(mHomePageConfigBean.getIcons(), hasFeastEntry);
                }
                // 广告位
                if (hasFeastEntry) {
                    // The URL is kept for clickFeastEntry; if a reload has no entry, the previous
                    // URL stays in place.
                    mFeastEntryUrl = mHomePageConfigBean.getMainEntryBean().getUrl();
                    mView.showFeastEntry(mHomePageConfigBean.getMainEntryBean());

                }
                // 促销商品
                if (mHomePageConfigBean.getPromotionWares() != null && !Empty.isEmpty(mHomePageConfigBean.getPromotionWares().getWareList())) {
                    // 存储 countdown
                    mCountdown = mHomePageConfigBean.getPromotionWares().getCountdown().getTime();
                    mView.showPromotionWares(mHomePageConfigBean.getPromotionWares());
                    setupCountdown();
                }
                // 严选商品
                if (Empty.isNotEmpty(content.getPinWares())) {
                    mView.render(content);
                }
                mView.hideLoadingIndicator();

                // Only the value 1 shows the red-packet layer.
                mShouldShowLuckyMoney = mHomePageConfigBean.getIsShowRedPacket() == 1 ? true : false;
                if (mShouldShowLuckyMoney) {
                    mView.showLuckyMoneyLayer(mHomePageConfigBean.getRedPacket().getImageUrl());
                }
            }

            @Override
            public void onFailed(int statusCode, @NonNull String errorMessage) {
                if (mView.noActive()) {
                    return;
                }
                mView.changeToNetBusyView();
                mView.hideLoadingIndicator();
                // The branch name is shown again with the error view, using the branch read in
                // start().
                mView.showBranchName(mBranch.getChineseName());
                mView.showError(errorMessage);
            }

            @Override
            public boolean onNetError() {
                if (mView.noActive()) {
                    // Returns true whether or not the view is still active.
                    return true;
                }
                mView.hideLoadingIndicator();
                mView.changeToNetErrorView();
                return true;
            }
        });
    }

    /**
     * 开启 timer
     */
    private void setupCountdown() {
        // Any earlier timer is cancelled so that reloads, including the one from onFinish, never
        // leave two timers ticking.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        /*
         * @millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                   until the countdown is done and {@link #onFinish()} is called.
         * @countDownInterval The interval along the way to receive
         *                   {@link #onTick(long)} callbacks.
         */
        mTimer = new CountDownTimer(mCountdown * 1000, 1000) {
            // mCountdown is decremented per tick rather than derived from millisUntilFinished;
            // starting from 3 it goes to 2 and 1 with UI updates, and reaching 0 cancels and runs
            // onFinish.
            @Override
            public void onTick(long millisUntilFinished) {
                mCountdown--;
                if(mCountdown <= 0){
                    mTimer.cancel();
                    onFinish();
                    return;
                }

                if(mView.noActive()){
                    return;
                }
                mView.updateTimeLimitUi(mCountdown);
            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                mCountdown = 0;
                if(mView.noActive()){
                    return;
                }
                mView.showCountDownEnded();
                loadHomePageData();
            }
        };
        mTimer.start();
    }

    @Override
    public void clickPromotionItem(int position) {
        mView.jumpTo(mHomePageConfigBean.getPromotionWares().getPromotionLink());
    }

    @Override
    public void clickBrowseAll() {
        mView.jumpTo(mHomePageConfigBean.getPromotionWares().getPromotionLink());
    }

    @Override
    public void clickFeastEntry() {
        // Uses the URL saved by loadHomePageData and the entry description from the current
        // config, so it needs a loaded config that had a feast entry.
        mView.jumpTo(mFeastEntryUrl);
        GIO.track("threetabpage_click", new ArrayMap<String, Object>() {{
            put("user_client", "Android");
            put("branch", ModelFactory.getDecorService().getSelectedBranch().getChineseName());
            put("label", "广告位");
            put("location_number", "");
            put("text_information", mHomePageConfigBean.getMainEntryBean().getDesc());
            put("ware_id", "");
        }});

    }

    @Override
    public void refresh() {
        loadHomePageData();
    }

    @Override
    public void clickBanner(final int position) {
        // position indexes the config's banner list, which is the same order used to build the
        // image list passed to showBanner.
        final HomePageConfigBean.BannersBean banner = mHomePageConfigBean.getBanners().get(position);
        // 统计点击
        Map<String, String> map = new HashMap<>(8);
        // The reported URL is the app URL and link URL joined; the same string goes to
        // showBannerStatistic.
        map.put("url", banner.getAppURL() + banner.getLinkURL());
        map.put("position", position + "");
        Statistics.onClickEventValue(mView.getActivity(), "click_home_banner", map);
        GIO.track("threetabpage_click", new ArrayMap<String, Object>() {{
            put("user_client", "Android");
            put("branch", ModelFactory.getDecorService().getSelectedBranch().getChineseName());
            put("label", "banner");
            put("location_number", String.format(Locale.CHINA, "位置%d", position + 1));
            put("text_information", banner.getDesc());
            put("ware_id", "");
        }});
        // 上报统计
        mView.showBannerStatistic(banner.getAppURL() + banner.getLinkURL());

        // 特殊处理注册礼品
        if ("app://16000".equals(banner.getAppURL()) || "app://16000".equals(banner.getLinkURL())) {
            candidateRegisterGiftPage(banner.getAppURL(), banner.getLinkURL());
        } else {
            mView.jumpTo(banner.getAppURL(), banner.getLinkURL());
        }
    }

    /**
     * 端内页面特殊处理
     *
     * @param appURL  app 链接
     * @param linkURL 网络链接
     */
    private void candidateRegisterGiftPage(final String appURL, final String linkURL) {
        mView.showLoadingIndicator("加载中...");
        ModelFactory.getCouponService().getRegisteredGiftDate(new CouponInterface.GetRegisteredGiftDateCallBack() {

            // Success and the no-gift case both continue to the banner's own URLs.
            @Override
            public void onSuccess(@NonNull String giftDate) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.jumpTo(appURL, linkURL);
            }

            @Override
            public void onHaveNotReceiveGift() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.jumpTo(appURL, linkURL);
            }

            @Override
            public void onFailed(int statusCode, @NonNull String errorMessage) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                if (statusCode == 2) {
                    mView.jumpTo("native://RegisteredGiftSuccess");
                } else {
                    mView.jumpTo("app://16000");
                }
            }
        });
    }

    @Override
    public void loadMorePinWare() {
        // The page number is raised before the request so consecutive loads ask for consecutive
        // pages.
        mHomeInterface.getPinWares(++mCurrentPinWarePage, new HomeInterface.GetPinWaresCallBack() {
            @Override
            public void onSuccess(@NonNull List<PinWareBean> content) {
                if (mView.noActive()) {
                    return;
                }
                // An empty page marks the end of the list.
                if (content.isEmpty()) {
                    mView.showNoMorePinWare();
                } else {
                    mView.showMorePinWare(content);
                }
            }

            @Override
            public void onFailed(int statusCode, @NonNull String errorMessage) {
                // Going back one page before the view check keeps the counter right even when the
                // view is gone, so a retry asks for the same page.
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
        // A branch picked there takes effect in the next start(), which reloads on a new branch
        // id.
        mView.jumpTo("native://BranchPicker");
        mView.showFinishAnimation();
    }

    @Override
    public void clickPinTitle() {
        mView.jumpTo("native://PinWare");
    }
}
