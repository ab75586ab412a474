/*
 * Defines the two sides of the bargain page. The presenter receives the user's taps: share, see
 * more, a recommended ware, the bargain button, direct buy and home. It answers by calling View
 * methods that draw the ware card, the helper list, the countdown line, the share guide and the
 * dialogs. Each side holds the other, because View extends BaseView typed by Presenter.
 * BargainActivity links them before the fragment is installed.
 */
package com.eldedor.app.decor.page.bargain;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.BargainGroupModel;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.List;

public interface BargainContract {

    /**
     * These are render calls made by the presenter. Prices arrive as raw floats, and the
     * implementer formats them for display.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 显示分享弹框
         */
        void showSharePopup();

        /**
         * 显示砍价商品详情
         */
        void showBargainGroupInfo(UserBean user, BargainGroupModel model);

        /**
         * 显示已完成的砍价组团
         */
        void showCompleteGroup(List<BargainGroupModel.BargainModel.LogBean> logs);

        /**
         * 设置砍价按钮的文字
         *
         * @param buttonText 按钮显示的文字
         */
        void showBargainButton(String buttonText);

        /**
         * 砍价成功
         *
         * @param cutBargainMoney 砍掉的金额
         */
        void showCutBargainSuccess(float cutBargainMoney);

        /**
         * 显示砍价完成的样式
         *
         * @param bargainLowPrice 已砍到的最低价格
         */
        void showBargainCompleted(float bargainLowPrice);

        /**
         * 更新砍价组团信息
         *
         * @param bargain 砍价信息
         */
        void updateBargainGroupInfo(BargainGroupModel.BargainModel bargain);

        /**
         * 显示分享引导
         */
        void showShareGuide(@NonNull String shareText);

        /**
         * 显示倒计时时间
         */
        void showCountdownTime(int remainHour, int remainMinute, int remainSecond, float remainPrice);
    }

    /**
     * These are user-input entry points. clickBargainWare gets an adapter position within the
     * recommended list. shareBargain gets the channel type picked in the share popup.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 分享砍价信息
         */
        void shareBargain(int type);

        /**
         * 点击查看更多砍价人数
         */
        void clickSeeMore();

        /**
         * 点击了推荐的砍价商品
         *
         * @param position 点击商品的位置
         */
        void clickBargainWare(int position);

        /**
         * 点击了砍价按钮
         */
        void clickBargainButton();

        /**
         * 点击“直接购买按钮”
         */
        void clickDirectBuy();

        /**
         * 点击回到“首页”按钮
         */
        void clickHome();
    }
}
