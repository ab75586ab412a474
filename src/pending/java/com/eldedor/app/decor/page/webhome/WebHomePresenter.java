/*
 * Gives the web home view the link URL passed at construction. The page is loaded on the first
 * start with an empty parameter map.
 */
package com.eldedor.app.decor.page.webhome;

import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;

import java.util.Collections;

class WebHomePresenter extends BridgePresenterImpl<WebHomeContract.View> implements WebHomeContract.Presenter {

    private final String mLinkUrl;

    WebHomePresenter(WebHomeFragment view, String linkUrl) {
        super(view);
        mLinkUrl = linkUrl;
    }

    @Override
    protected void start(boolean isFirstStart) {
        // Only the first start builds the web view, so later starts keep the page that is already
        // loaded.
        if (isFirstStart) {
            mView.showWebView(mLinkUrl, Collections.<String, String>emptyMap());
        }
    }

    @Override
    public void clickShare() {

    }

    @Override
    public void clickApplyForQuote() {

    }
}
