/*
 * Defines the two sides of the ware detail screen. View lists what the presenter can ask the
 * screen to show, and Presenter lists the user actions the screen reports back. Presenter also
 * extends WareSliceDelegate, so the page slices built by the fragment talk to the same presenter.
 */
package com.eldedor.app.decor.page.pinware;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;
import com.eldedor.app.decor.page.pinware.slice.WareSliceDelegate;
import com.eldedor.app.model.pin.bean.PacketModel;
import com.eldedor.app.model.pin.bean.PinWareListDetail;

public interface PinWareContract {
    interface View extends BridgeView<Presenter> {
        void showFloatingLayer(@Nullable PacketModel packet);

        void animateFloatingLayer(boolean show);

        void showWareDetail(PinWareListDetail wareDetail);

        void showPromotionOutdated(String title);

        void showBottomBar(int visibility);

        void showSpecificSheet();

        void showEnableNotificationDialog();

        void scroll2Top();

        void setIsCollect(boolean isCollect);

        void showLimitFinished();

        void render();

    }

    interface Presenter extends BridgePresenter, WareSliceDelegate {

        void clickShare(int shareType);

        void clickCollect();

        void clickAloneBuy();

        void clickBuy();

        /**
         * Called when the user confirms the outdated-promotion dialog; cancelling that dialog
         * calls refreshWareDetail instead.
         */
        void clickBuyWithoutPromotion();

        void clickServiceAsk();

        void refreshWareDetail();

        /**
         * Receives every raw scroll change from the fragment's scroll view, even while tab
         * switching is locked.
         */
        void onPageScroll(int l, int t, int oldL, int oldT);

        void clickFloatingLayer();
    }
}
