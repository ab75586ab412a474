/*
 * Declares the two halves of the detail screen's presenter-view pairing. The fragment implements
 * View and draws what the presenter computes. The presenter implements Presenter, receives the
 * fragment's click and lifecycle calls, and answers through View.
 */
package com.eldedor.app.decor.page.realcasedetail;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.decor.page.realcasedetail.multiitem.AbstractCaseInfoItem;
import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;

import java.util.List;

class RealCaseDetailContract {
    interface View extends BaseView<Presenter> {
        void showCaseInfoView(@NonNull List<AbstractCaseInfoItem> caseInfoItemList);

        /**
         * Receives the integers recorded in an ImagePosition; the fragment scrolls when the list
         * has one element, using it as the adapter position.
         */
        void scrollToPosition(List<Integer> position);

        void showTitle(@NonNull String title);

        void goFreeReservation();

        /**
         * 分享实景作品
         *
         * @param caseBean 要分享的实景作品
         * @param platform 要分享到的平台
         */
        void shareRealCase(@NonNull RealCaseInfoBean.CaseBean caseBean, int platform);

        void showSharePopup();

        /**
         * True draws the collect button filled; the presenter passes true when its stored
         * collection id is positive.
         */
        void showLikeButtonLiked(boolean isLiked);
    }

    interface Presenter extends BasePresenterInterface {
        void clickGetPriceForFree();

        /**
         * 房屋布置图点击事件
         */
        void clickHouseMap(@NonNull String imgUrl);

        /**
         * 点击装修公司信息
         */
        void clickProvider(String companyId);

        /**
         * 点击推荐作品
         */
        void clickRecommendedCase(String caseId, String caseName);

        void changeScrollPosition(String imgUrl);

        void shareRealCase();

        /**
         * 分享弹出层的条目点击
         */
        void clickPopupItem(int index);

        void addCollectRealCase();

        void cancelCollectRealCase();
    }
}
