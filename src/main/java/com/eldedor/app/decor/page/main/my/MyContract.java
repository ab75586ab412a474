/*
 * Defines the contract between the profile screen and its presenter. View holds the display
 * callbacks the presenter drives: profile, VIP marker, counts, badges and consultation. Presenter
 * holds the entry points the screen calls on user taps, plus a badge refresh. MyFragment
 * implements View.
 */
package com.eldedor.app.decor.page.main.my;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface MyContract {

    interface View extends BaseView<Presenter> {

        Activity getActivity();

        void render(@Nullable String avatarURL, @Nullable String nickname);

        void showVip();

        void hideVip();

        /**
         * In MyFragment, a count of zero or less hides the count marker, and a null or empty
         * notice hides the notice text.
         */
        void showEvalNotice(int waitingEvalOrderCount, @Nullable String evalNotice);

        void showDatiBalance(String balance);

        void showCollectionNum(String collectionNum);

        void showCouponNum(String couponNum);

        void showGrading(boolean isGrading);

        void showNewNotificationBadge();

        void hideNewNotificationBadge();

        void showNewInviteBadge();

        void hideNewInviteBadge();

        void gotoConsultationPage(String title, long uid);
    }

    interface Presenter extends BasePresenterInterface {

        /**
         * MyFragment calls this each time it is shown again after being hidden, so the badge state
         * is checked again rather than kept from before.
         */
        void checkNotificationBadge();

        void clickSystemSetting();

        void clickAvatar();

        void clickVipIcon();

        void clickNotification();

        void clickMyDecorFund();

        void clickInstallment();

        void clickInviteFriends();

        void clickPinOrder();

        void clickTuanOrder();

        void clickWaitingEvalOrder();

        void clickCoupons();

        void clickSchedule();

        void clickAccounting();

        void clickCollect();

        void clickHelpCal();
    }
}
