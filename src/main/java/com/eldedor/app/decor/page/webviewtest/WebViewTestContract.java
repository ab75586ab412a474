/*
 * Declares the presenter and view interfaces of the web view test screen, adding nothing beyond
 * the bridge base contracts.
 */
package com.eldedor.app.decor.page.webviewtest;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;

interface WebViewTestContract {
    interface Presenter  extends BridgePresenter{

    }

    interface View extends BridgeView<Presenter> {

    }
}
