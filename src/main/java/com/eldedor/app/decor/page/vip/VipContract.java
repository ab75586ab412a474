/*
 * Defines how the VIP page and its presenter talk to each other. The presenter picks one of four
 * screens (detail, open offer, combined new-and-old, or empty) and calls the matching View method.
 * The View reports an open-VIP tap back through Presenter.goToOpenVip so that the next start
 * reloads.
 */
package com.eldedor.app.decor.page.vip;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;

import java.util.List;

interface VipContract {

    interface View extends BaseView<Presenter> {
        /**
         * 显示新版vip
         *
         * @param bannerUrl
         * @param items
         */
        void showVipDetail(int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items);

        /**
         * 显示开通福利界面
         *
         * @param wareId
         */
        void showToOpenVip(@NonNull String wareId, @NonNull String buyBannerUrl);

        /**
         * 新老vip界面
         *
         * @param bannerUrl
         * @param items
         */
        void showNewAndOldVip(int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items);
        
        /**
         *  城市无此vip权益服务
         */
        void showEmpty();

        /*
         * 公共的
         */
        @Override
        void showMessage(@NonNull String messages);

    }

    /**
     * This is the only page-specific call back into the presenter. The fragment invokes it right
     * after jumping to the purchase page.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 标记下次需要重新加载vip数据
         */
        void goToOpenVip();
    }
}
