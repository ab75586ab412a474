/*
 * Pairs the web page's presenter and view on the bridge base types; the view adds only a
 * notification prompt.
 */
package com.eldedor.app.decor.page.commonweb;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;

public interface CommonWebContract {
    interface Presenter extends BridgePresenter {

    }

    interface View extends BridgeView<Presenter> {
        void showEnableNotificationDialog();
    }
}
