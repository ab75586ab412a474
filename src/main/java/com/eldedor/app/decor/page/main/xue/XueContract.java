/*
 * Pairs the web-page view with its presenter: the presenter rewrites and filters URLs, asks for
 * reloads and handles the consultation button, while the view reloads its web content.
 */
package com.eldedor.app.decor.page.main.xue;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenter;
import com.eldedor.app.decor.bridge.base.BridgeView;

public interface XueContract{

    interface View extends BridgeView<Presenter> {
        void webRefresh();
    }

    interface Presenter extends BridgePresenter{
        String perfectUrlParams(@NonNull String linkUrl);

        boolean shouldUrlLoading(String url);

        void refreshWeb();

        void clickConsultation();
    }
}
