/*
 * Shows a recommended picture page inside a bridge web view and handles sharing it. On start the
 * presenter calls showWebView with the page URL. The web view client built here sends its URL and
 * scheme checks back to the presenter, so the rules for interception live there. The share button
 * goes to the presenter, which calls showSharePop once a share URL is known. A pick in the popup
 * goes back to the presenter as an index, and the presenter then calls shareRecommend with the
 * stored URL and that index.
 */
package com.eldedor.app.decor.page.meiturecommenddetail;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeConfig;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.BridgeWebViewClient;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.Map;

public class MeiTuRecommendDetailFragment
        extends BridgeFragment<MeiTuRecommendDetailContract.Presenter>
        implements MeiTuRecommendDetailContract.View {

    @BindView(R.id.web_container)
    FrameLayout mWebContainer;
    @BindView(R.id.togoToolbar)
    TogoToolbar mToolBar;

    private SharePopupWindow mSharePopupWindow;
    /**
     * Only the position of the clicked item is forwarded to the presenter; the bean is ignored.
     */
    private SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int position, SharePopupWindow.Bean bean) {
            mPresenter.clickPopupItem(position);
        }
    };

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself. The unbinder goes into mUnbinder, a field
        // inherited from the base class.
        android.view.View contentView = inflater.inflate(R.layout.fragment_meitu_recommend_detail, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // The first left toolbar button steps back through web history with webViewBack. The
        // second closes the page with finishWebPage. Both methods are inherited.
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                webViewBack();
            }
        });
        mToolBar.setOnLeftImg2Listener(new TogoToolbar.OnLeft2ClickListener() {
            @Override
            public void onLeft2Click() {
                finishWebPage();
            }
        });
        return contentView;
    }

    /**
     * Titles reported to this view are dropped, so the toolbar keeps whatever its layout sets.
     */
    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showWebView(String url, Map<String, String> cookieMap) {
        // Builds the web view into mWebContainer, turns on its load-error view and injects the
        // inherited native implementation. The result is stored in the inherited mBridgeWebView.
        // The presenter in this package passes null for cookieMap.
        mBridgeWebView = new BridgeWebView.Builder(requireContext())
                .setLinkUrl(url, cookieMap)
                .openLoadErrorView()
                .setWebContainer(mWebContainer, BridgeConfig.generateFrameLayoutParams())
                .injectNativeImpl(mNativeInjection)
                .injectWebViewClient(new BridgeWebView.Builder.ClientInjection() {
                    @Override
                    public BridgeWebViewClient injectWebViewClient(BridgeWebView bridgeWebView) {
                        // Both intercept decisions are handed to the presenter, so changing which
                        // URLs or schemes are intercepted means changing the presenter, not this
                        // client.
                        return new BridgeWebViewClient(bridgeWebView) {
                            @Override
                            protected boolean shouldUrlIntercept(Uri uri, String oldUrl) {
                                return mPresenter.shouldUrlIntercept(uri, oldUrl);
                            }

                            @Override
                            protected boolean shouldSchemeIntercept(String scheme) {
                                return mPresenter.shouldSchemeIntercept(scheme);
                            }
                        };
                    }
                })
                .build();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "美图推荐详情";
    }

    /**
     * Returns null. Sharing on this page goes through the btn_share view and onClickShare instead.
     */
    @Nullable
    @Override
    protected android.view.View customShareButton() {
        return null;
    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {
        mPresenter.clickShare();
    }

    @Override
    public void showSharePop() {
        // The popup is created on first use, anchored to the fragment's root view, and reused for
        // later clicks. It must not be requested before onCreateView has returned a view.
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), mPopupClickListener);
        }
        mSharePopupWindow.switchPopup(true);
    }

    /**
     * orientation is the index of the popup item, passed through unchanged from
     * mPopupClickListener by way of the presenter.
     */
    @Override
    public void shareRecommend(@NonNull String shareUrl, int orientation) {
        // Only the share URL is passed. Title, text and image are empty strings, and the type is
        // TYPE_DECORATION_EFFECT.
        ShareUtils.getInstance().share(getActivity(), orientation, ShareUtils.TYPE_DECORATION_EFFECT, "", "", "", shareUrl);
    }
}
