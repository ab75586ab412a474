/*
 * Declares the view and presenter pair for the store-detail screen. The view renders the parts of
 * an IntroduceBean (header, group wares, comments, images, tags, event, addresses, services, gifts
 * and coupons) and reports the collect outcome. The presenter receives the user's actions:
 * collecting, evaluating, buying an item, paging comments and opening images or coupons.
 */
package com.eldedor.app.decor.page.buildstoredetail;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.store.bean.IntroduceBean;

import java.util.List;

interface BuildStoreDetailContract {

    interface View extends BaseView<BuildStoreDetailContract.Presenter> {

        void showTopView(@NonNull IntroduceBean.TopData data);

        void showPinWare(@NonNull List<IntroduceBean.Group> groupList);

        void showComment(@NonNull List<IntroduceBean.Comment> commentList);

        void showStoreImages(@NonNull List<String> imageList);

        void showTag(@NonNull List<String> tagList);

        void showCollected();

        void collectFailed();

        void showStoreEvent(@NonNull IntroduceBean.IsComment evaluate);

        void showAddress(@NonNull List<String> addressList);

        void showService(@NonNull List<String> serviceList);

        void showGift(@NonNull List<IntroduceBean.Gift> giftList);

        void showImgCoupon(@NonNull String imgCoupon);

        void showCoupon(@NonNull IntroduceBean.Tuan couponData);

    }

    interface Presenter extends BasePresenterInterface {

        void clickCoupon();

        void clickCollect();

        void cancelCollect();

        void clickEvaluate();

        void onPopupClick(@NonNull Activity activity, int pageNum);

        void clickSeeMoreComment();

        void clickItemToBuy(@NonNull String itemId);

        /**
         * The tapped position comes with the list it indexes, so the presenter needs no stored
         * copy of the images.
         */
        void clickImageItem(int position, List<String> imageList);

        void clickImgEvent();
    }
}
