/*
 * Defines the contract between the inspiration page's view and its presenter. The View side builds
 * the banner, the three-icon row and the stage sections through its render calls, and its refresh
 * calls update them in place. It also shows or hides the guide tips, red dots and unread badge.
 * The Presenter side receives user input: banner swipes and clicks, icon and stage-tag clicks,
 * inbox taps, the "more" link and page refresh. It also receives the calls that record guide
 * state.
 */
package com.eldedor.app.decor.page.main.inspiration;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.home.bean.InspirationPageConfigBean;

import java.util.List;

public interface InspirationContract
{
    interface View extends BaseView<Presenter>
    {
        Activity getActivity();

        void renderInspirationTip();

        void hideMeiTuTip();

        void hideUnreadBadge();

        void renderBanner(List<InspirationPageConfigBean.InspirationBannerBean> list);

        void renderIcon(List<InspirationPageConfigBean.InspirationIconBean> list);

        void renderStage(List<InspirationPageConfigBean.InspirationStageBean> list);

        void updateBannerText(InspirationPageConfigBean.InspirationBannerBean bean);

        void showUnreadBadge(int unreadCount);

        /**
         * Overload that sets an already resolved banner background color and leaves the banner
         * text alone.
         */
        void updateBannerText(int color);

        void refreshBanner(List<InspirationPageConfigBean.InspirationBannerBean> bannerBeanList);

        void refreshIcon(List<InspirationPageConfigBean.InspirationIconBean> iconBeanList);

        void refreshStage(List<InspirationPageConfigBean.InspirationStageBean> stageBeanList);

        void showMeiTuTip();

        void showInspirationTip();

        void hideInspirationTip();

        void showRealCaseAndDecorAppraisalRedTip(boolean showRealCaseRedTip, boolean showDecorAppraisalRedTip);
    }

    interface Presenter extends BasePresenterInterface
    {
        void judgeInspirationGuideState();

        void updateInspirationGuideState();

        void updateMeituGuideState();

        void clickInbox();

        void updateBanner(int position);

        /**
         * Called on every scroll frame with the current page index and the fraction of the way
         * toward the next page.
         */
        void updateBanner(int position, float positionOffset);

        void clickBanner(int position);

        void clickIconList(int position);

        void clickMoreInspiration();

        /**
         * stageDes is the name of the stage that owns the tapped tag.
         */
        void clickStageTag(InspirationPageConfigBean.InspirationStageBean.InspirationStageTagBean tagBean, String stageDes);

        void refreshPage();

    }
}
