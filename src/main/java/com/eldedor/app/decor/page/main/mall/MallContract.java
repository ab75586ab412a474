package com.eldedor.app.decor.page.main.mall;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.home.bean.PinWareBean;

import java.util.List;

/**
 * Contract for the mall home page. The presenter receives clicks, scroll positions and visibility
 * changes from the fragment. The view only renders what the presenter hands back.
 */
public interface MallContract {

    /**
     * The fragment calls startTime when it becomes visible, and forceTrackDuration when it is
     * paused, hidden or destroyed, so each visible stretch is timed. scrollPage gets the pin-ware
     * title top minus the visible bottom edge, then minus the toolbar bottom. Both turn negative
     * once the title passes that edge.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 点击品装item
         *
         * @param position 点击的位置
         */
        void clickPinWare(PinWareBean pinWareBean, int position);

        /**
         * 点击 banner
         *
         * @param position 点击的位置
         */
        void clickBanner(int position);

        /**
         * 点击品装标题
         */
        void clickPinTitle();

        /**
         * 加载更多品装
         */
        void loadMorePinWare();

        /**
         * 刷新页面数据
         */
        void refresh();

        /**
         * 品装title是否可见
         *
         * @param visible true表示可见
         */
        void pinTitleVisible(boolean visible);

        /**
         * 点击分公司名称
         */
        void clickBranch();

        /**
         * 点击红包
         */
        void clickLuckyMoney();

        /**
         * 点击查看全部
         */
        void clickBrowseAll();

        /**
         * 点击团抢购item
         */
        void clickPromotionItem(int position);

        /**
         * 点击日常活动
         */
        void clickFeastEntry();

        /**
         * fragment 显示时，调用此方法，记录起始时间
         */
        void startTime();

        /**
         * fragment 暂停或隐藏时，调用此方法主动记录停留时长
         */
        void forceTrackDuration();

        /**
         *  滑动页面时计算
         */
        void scrollPage(int pageTop, int toolBarTop);
    }

    /**
     * Each show call for a header appends a new header view, so the order of calls sets the order
     * on screen. clearHeaderList has to run before headers are shown again, or they are appended a
     * second time.
     */
    interface View extends BaseView<Presenter> {

        /**
         * In the fragment this is Fragment.getActivity(), which returns null while the fragment is
         * detached.
         */
        Activity getActivity();

        /**
         * 显示banner条
         */
        void showBanner(List<String> imgList);

        /**
         * 显示icon菜单
         */
        void showIcons(@NonNull List<HomePageConfigBean.IconBean> iconBeans, boolean needAnim);

        /**
         * 显示日常活动入口
         */
        void showFeastEntry(@NonNull HomePageConfigBean.MainEntryBean mainEntryBean);

        /**
         * 显示团抢购
         */
        void showPromotionWares(@NonNull HomePageConfigBean.PromotionWaresBean promotionWaresBean);

        /**
         * 显示品装
         */
        void render(@NonNull HomePageConfigBean configBean);

        /**
         * 跳转到url页面
         *
         * @param url   跳转的url
         * @param title 跳转页面的标题
         */
        void jumpTo(String url, String title);

        /**
         * 显示错误信息
         *
         * @param message 错误信息
         */
        void showError(@NonNull String message);

        /**
         * 清除顶部列表
         */
        void clearHeaderList();

        /**
         * 隐藏红包
         */
        void hideLuckyMoneyLayer();

        /**
         * 显示更多品装
         *
         * @param pinWares 品装列表
         */
        void showMorePinWare(@NonNull List<PinWareBean> pinWares);

        /**
         * 显示切换入场动画
         */
        void showFinishAnimation();

        /**
         * 更新限时抢购倒计时文字
         *
         * @param remain 剩余毫秒数
         */
        void updateTimeLimitUi(long remain);

        /**
         * 展示限时抢购倒计时完毕文字
         */
        void showCountDownEnded();

        /**
         * 展示分公司
         *
         * @param currentBranch 展示分公司的文本
         */
        void showBranchName(@NonNull String currentBranch);

        /**
         * 统计Banner点击次数
         * @param name banner 的 hint 的key
         */
        void showBannerStatistic(@NonNull String name);

        /**
         * 展示红包
         * @param url 红包地址
         */
        void showLuckyMoneyLayer(@NonNull String url);

        /**
         * 更新toolbar 上的文字
         * @param text toolbar 标题
         */
        void changeToolBar(@NonNull String text);

        /**
         * 加载更多品装失败
         */
        void showLoadMoreFailed();

        /**
         * 品装没有更多了
         */
        void showNoMorePinWare();
    }

}
