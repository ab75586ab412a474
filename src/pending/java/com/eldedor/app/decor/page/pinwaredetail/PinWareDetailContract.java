/*
 * Declares the contract between the ware detail screen and its presenter. View lists what the
 * presenter can ask the screen to show or hide: the banner, prices, time and count limits,
 * addresses, dialogs, sharing and collection state. Presenter lists the clicks, statistics calls,
 * refresh and lifecycle events that the screen forwards back. Each side is typed against the other
 * through BridgeView<Presenter>. Because the outer interface is package-private, both are visible
 * only inside this package. Several parts have matching show and hide methods that the presenter
 * toggles.
 */
package com.eldedor.app.decor.page.pinwaredetail;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.eldedor.app.model.pin.bean.PinWareShareBean;
import com.eldedor.app.model.pin.bean.PinWareWaitGroupBean;
import com.eldedor.app.model.pin.bean.ProductAttributeBean;

import java.util.List;

interface PinWareDetailContract {

    /**
     * Bound to Presenter through BridgeView's type parameter, so the view is tied to the presenter
     * type that drives it.
     */
    interface View extends BridgeView<Presenter> {

        /**
         * showTitle and getActivity are re-declared from a supertype and add no new signature.
         */
        @Override
        void showTitle(String title);

        /**
         * Deprecated; showBannerList takes the same URL list without a title.
         */
        @Deprecated
        void showBanner(@NonNull List<String> urls, String title);

        void showBannerList(@NonNull List<String> urls);

        void showBannerTag(String tag);

        void showBannerText(String text, String subText);

        void showBannerTip(@NonNull String tip);

        void showAddressList(String count, String text);

        void hideAddressList();

        void showAfterSeller(List<String> btns);

        void showWaitGroup(boolean isPinTuan);

        void showAttribute(String title);

        void showPriceArea(String type, String label, String priceCapital, String unit, String priceNonCapital, String priceTag);

        /**
         * remaining, daysDesc and the first line must be non-null, while the second line may be
         * null.
         */
        void showTimeLimit(@NonNull String remaining, @NonNull String daysDesc, @NonNull String remainingLine1, String remainingLine2);

        /**
         * Unlike showTimeLimit, daysDesc here may be null, while both remaining lines must be
         * non-null.
         */
        void showTimeLimitRemind(@NonNull String remind, String daysDesc, @NonNull String remainingLine1, @NonNull String remainingLine2);

        void showTimeLimitCount(String limitCount);

        void showDiscountEnd(@NonNull String text);

        void showTuanLabel(String text);

        void showTuanAddressList(String count, String text);

        void showTimeCount(String typeLabel, int carTypeLabelVisibility, int carType, int majiaVisibility, int price, String timeDesc);

        void showAdvancedSaleImg(String imgUrl);

        @Override
        Activity getActivity();

        void showBannerRound();

        void showUnderline(String text, boolean isPinTuan);

        void render();

        void selectedCollection();

        void unSelectedCollection();

        void hideShareWindow();

        void hideWebView();

        void showShareWindow();

        void showWareTitle(@NonNull String wareTitle);

        void showPayButtonText(String text, boolean isPinTuan);

        void showPay(boolean isShow);

        void share(PinWareShareBean shareBean, int shareType);

        void showBannerPicture(String bannerPic);

        void hideTimeLimit();

        void showCountLimit(String text, int color, String daysDesc);

        void hideCountLimit();

        void showLimitCount(String limitCount);

        void hideTimeCount();

        void showAloneBuy(String wareAloneBuy);

        void hideTuanAddressList();

        void hideRollPinTuan();

        void showAlonePay(boolean isHasPinTuan);

        void showAfterSellerDialog(List<PinWareListBean.ServiceShowBean> serviceShows);

        void hideAttributeDialog();

        void showAttributeDialog(@NonNull PinWareListBean detail, boolean hasPinTuan);

        void hideProductAttribute();

        void showProductAttribute(@NonNull List<ProductAttributeBean> productAttributeBeans);

        void showTimeCountTitle(String shopString);

        void showTuanAddressDialog(List<PinWareListBean.TuanAddressBean> tuanAttrs);

        void showAddressDialog(List<PinWareListBean.AddressListBean> storeAttrs);

        void hideAdvancedSaleImg();

        void hideGradingOption();

        void showGradingOptionBean(@NonNull PinWareListBean.GradingOption gradingOptionValue, int currentPosition);

        void hideAfterSeller();

        void hideAttribute();

        void hideProductViewLine(boolean isProduct);

        void showProductDialog(List<ProductAttributeBean> productAttributeBeans);

        void hideAfterSellerDialog();

        void showWaitingGroupBean(List<PinWareWaitGroupBean> pinWareWaitGroupBeans);

        void showPriceLabel(List<String> priceLabels);
    }


    /**
     * Receives the screen's click handlers, several statistics hooks, the refresh action, and the
     * onResume and onDestroyView lifecycle calls.
     */
    interface Presenter extends BridgePresenter {

        void homeClick();

        void backClick();

        void shareClick(int item);

        void collectionClick();

        void attributeClick();

        void alonePayStatics();

        void clickTitleDescription();

        void aloneBuyClick();

        void payStatistics();

        /**
         * Takes the ware type as a String, unlike the no-argument confirmClick that the fragment
         * binding calls.
         */
        void confirmClick(String wareType);

        void waitingGroupClick(int currentType);

        void confirmBuy();

        void cancelBuy();

        void customerServiceClick();

        void waitGroupStatistics();

        void afterSellerClick();

        void attributeDialogBuyClick();

        void afterTuanAddress();

        void afterStoreAddress();

        void shareBtnClick();

        void afterSellerDialogCloseClick();

        void attributeDialogCloseClick();

        void gradingGuideClick();

        void clickPinTuanBanner();

        void onRefresh();

        void afterProductAttribute();

        void gradingOptionSelected(int currentType);

        /**
         * The screen forwards its onDestroyView and onResume calls here.
         */
        void onDestroyView();

        void onResume();
    }
}
