/*
 * Defines the contract for the account ("我的") screen. The View shows login state, user data, a
 * stage label, an ad banner and an update indicator, and it exposes its Activity. The Presenter
 * gets one callback for each tappable entry on that screen. Both extend the base view and
 * presenter types, and the View is typed by this Presenter.
 */
package com.eldedor.app.decor.page.main.account;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.profile.bean.UserBean;

/**
 * 我的
 */
public interface AccountContract {
    interface View extends BaseView<Presenter> {
        /**
         * userBean may be null when isLogin is false. decorStage is the display text for the
         * stage; AccountPresenter passes a default label when no stage matches.
         */
        void render(boolean isLogin, @Nullable UserBean userBean, @NonNull String decorStage);

        void showAdBanner(@NonNull String adBanner);

        void showIndicator();

        Activity getActivity();
    }

    interface Presenter extends BasePresenterInterface {

        /**
         * 开销查询
         */
        void clickDecorExpense();

        //装修进程
        void clickDecorProgress();

        /**
         * 我的收藏
         */
        void clickCollection();

        /**
         * 邀请好友
         */
        void clickInviteFriends();

        void clickAdBanner();

        /**
         * 拼团订单
         */
        void clickPinOrders();

        void clickFestival();

        /**
         * 装修节奖券
         */
        void clickTickets();

        /**
         * 装修代金券
         */
        void clickCoupons();

        /**
         * 在线报价
         */
        void clickCalculator();

        /**
         * 设置
         */
        void clickSettings();

        void clickLogin();

        /**
         * 个人资料
         */
        void clickProfile();

        /**
         * 装修基金
         */
        void clickWallet();

        /**
         * 装修小测验
         */
        void clickDecorQuiz();

        /**
         * 装修阶段
         */
        void clickDecorStage();

        void clickFeedback();
    }
}
