/*
 * Defines the two halves of a model-view-presenter split for the home page. View lists the
 * rendering, dialog and navigation calls a presenter can make, and Presenter lists the user events
 * and lifecycle hooks a view forwards to it. Data goes from presenter to view as beans such as
 * HomePageConfigBean and lists of PinWareBean, while clicks, scrolling, refresh and paging
 * requests go the other way. The nullability annotations mark which arguments implementations must
 * not pass as null.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.notification.NotificationService;
import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.home.bean.PinWareBean;

import java.util.List;

public interface HomePageContract {
    /**
     * BaseView is parameterised with this contract's Presenter, so each view is typed to its
     * matching presenter.
     */
    interface View extends BaseView<Presenter> {
        void render(@NonNull HomePageConfigBean homePageConfigBean);

        /**
         * Only mimeType may be null; url and realUrl are both required.
         */
        void showPopWindow(int type, @NonNull String url, @NonNull String realUrl, @Nullable String mimeType);

        void jumpTo(String jump, String data);

        /**
         * This and the next two methods report the three possible results of a load-more request:
         * more items, end of list, or failure.
         */
        void showMorePinWare(@NonNull List<PinWareBean> pinWareBeans);

        void showNoMorePinWare();

        void showLoadMoreFailed();

        void clearHeaderList();

        void sendRegisterGiftBroadcast();

        void showBannerStatistic(@NonNull String name);

        void hidePromotionPopup();

        void showAskService();

        void hideLuckyMoneyLayer();

        void showLuckyMoneyLayer(@NonNull String url);

        Activity getActivity();

        void showBranchName(@NonNull String branchName);

        void showError(@NonNull String message);

        void bindNotificationService();

        void hideNewNotificationBadge();

        void showNewNotificationBadge();

        void updateTimeLimitUi(long timeValue);

        void showFinishAnimation();

        void showCountDownEnded();

        void showNotificationPermissionDialog();

        void showUpdateDialog();
    }

    interface Presenter extends BasePresenterInterface {
        void clickBanner(int position);

        void clickLuckyMoney();

        void clickBrowseAll();

        void clickBranch();

        void clickPinTitle();

        void scrollPage(int dx, int dy);

        void loadMorePinWare();

        void refresh();

        void clickPromotionItem(int position);

        void clickPop(int type, String jump);

        void clickFeastEntry();

        void checkUnreadMessages();

        void clickNotification();

        void refuseInAppNotification();

        void allowInAppNotification();

        void clickGiftSuccess();

        /**
         * Connection and disconnection both receive the service instance itself rather than a
         * flag.
         */
        void notificationServiceConnected(NotificationService notificationService);

        void notificationServiceDisconnected(NotificationService notificationService);

        void startTime();

        void forceTrackDuration();

        void clickRegisterGift();
    }
}
