/*
 * Holds the page arguments and the share URL for the recommendation detail screen. On first start
 * it loads the page and fetches the share URL. A share click then either opens the popup at once,
 * or shows a loading indicator and waits for the fetch. When a share has been requested, a
 * successful fetch opens the popup.
 */
package com.eldedor.app.decor.page.meiturecommenddetail;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.meitu.MeiTuInterface;

public class MeiTuRecommendDetailPresenter
        extends BridgePresenterImpl
        implements MeiTuRecommendDetailContract.Presenter {

    private MeiTuRecommendDetailContract.View mView;
    private MeiTuInterface mMeiTuInterface;
    private String mUrl;

    private int mID;
    private String mTime;
    /**
     * Stays empty until a fetch succeeds. clickShare uses Empty.isEmpty on it to decide whether it
     * has to wait for a fetch.
     */
    private String mShareUrl = "";
    private boolean mRequestShare = false;
    /**
     * True while a fetch is in flight, so clickShare does not start a second request.
     */
    private boolean mRequesting = false;

    MeiTuRecommendDetailPresenter(MeiTuRecommendDetailContract.View view, String url, int id, String time) {
        super(view);
        mView = view;
        mMeiTuInterface = ModelFactory.getMeiTuService();
        mUrl = url;
        mID = id;
        mTime = time;
    }


    @Override
    protected void start(boolean isFirstStart) {
        // This runs only on the first start, so returning to the page neither reloads the web view
        // nor fetches again.
        if (isFirstStart) {
            mView.showWebView(mUrl, null);
            getShare();
        }
    }

    private void getShare() {
        mRequesting = true;
        mMeiTuInterface.getMeTuRecommendShare(mTime, mID, new MeiTuInterface.GetMeiTuRecommendShareCallBack() {
            @Override
            public void onSuccess(String shareUrl) {
                // The result is dropped without touching the view once that view is no longer
                // active.
                if (mView.noActive()) {
                    return;
                }
                mRequesting = false;
                mShareUrl = shareUrl;
                mView.hideLoadingIndicator();
                if (mRequestShare) {
                    mView.showSharePop();
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull String reason) {
                // mShareUrl stays empty on failure, so the next share click starts a new fetch.
                mView.hideLoadingIndicator();
                mRequesting = false;
            }
        });
    }

    @Override
    public void clickShare() {
        mRequestShare = true;
        // For example, a click made while the first fetch is still running finds mShareUrl empty
        // and mRequesting true. It shows the loading indicator and starts nothing. When onSuccess
        // then arrives, mRequestShare is true, so the popup opens.
        if (Empty.isEmpty(mShareUrl)) {
            mView.showLoadingIndicator("正在加载中...");
            if (!mRequesting) {
                getShare();
            }
        } else {
            mView.showSharePop();
        }
    }

    @Override
    public void clickPopupItem(int orientation) {
        mView.shareRecommend(mShareUrl, orientation);
    }
}
