/*
 * Pairs the half-native page's view and presenter. The view forwards scroll offsets and button
 * taps, and the presenter answers by toggling the bottom bar, relabelling its button or scrolling
 * to the top.
 */
package com.eldedor.app.decor.page.webhalf;

import android.app.Activity;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;

interface WebHalfContract {

    interface Presenter extends BridgePresenter {
        void scrollChanged(int y);

        void clickFreeDesign();

        void clickShare(Activity activity, int pos);
    }

    interface View extends BridgeView<WebHalfContract.Presenter> {
        void showBottom();

        void hideBottom();

        void changeButton(String text);

        void scrollTop();
    }
}
