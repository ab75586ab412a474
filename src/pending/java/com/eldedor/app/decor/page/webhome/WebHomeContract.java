/*
 * Pairs the web home view with a presenter that also handles the share and apply-for-quote
 * buttons.
 */
package com.eldedor.app.decor.page.webhome;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;

public interface WebHomeContract {

    interface View extends BridgeView<Presenter> {
    }

    interface Presenter extends BridgePresenter {
        void clickShare();

        void clickApplyForQuote();
    }
}
