/*
 * Shows a web page inside a native screen with a toolbar and a bottom bar that holds share, ask
 * and apply buttons. The web view is built on the first showWebView call, and its vertical scroll
 * offset goes to the presenter. The presenter answers through showBottom, hideBottom, changeButton
 * and scrollTop. Button taps are sent to the presenter, except ask, which is handled here. Share
 * taps open a popup anchored to the bottom bar. A tap on a popup entry passes its position to the
 * presenter, which loads the share content.
 */
package com.eldedor.app.decor.page.webhalf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.Map;

public class WebHalfFragment extends BridgeFragment<WebHalfContract.Presenter>
        implements WebHalfContract.View {

    @BindView(com.norvonia.togo.R.id.toolbar) TogoToolbar mToolbar;
    @BindView(R.id.layout_web_view_container) FrameLayout mWebContainer;
    @BindView(R.id.layout_bottom) LinearLayout mLayoutBottom;
    @BindView(R.id.common_bottom_tv_right_2) TextView mTvApply;

    private SharePopupWindow mSharePopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_special_decor, container, false);
        // Binding has to come before the toolbar listeners are set, because mToolbar is null until
        // then. The unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this, root);
        mToolbar.setOnLeftImg1Listener(
                new TogoToolbar.OnLeft1ClickListener() {
                    @Override
                    public void onLeft1Click() {
                        webViewBack();
                    }
                });
        mToolbar.setOnLeftImg2Listener(
                new TogoToolbar.OnLeft2ClickListener() {
                    @Override
                    public void onLeft2Click() {
                        finishWebPage();
                    }
                });
        return root;
    }

    @Override
    public void showWebView(String url, Map<String, String> headers) {
        // The params fill the container in both directions. They are built with 0,0 and then set
        // to MATCH_PARENT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Only the first call builds the web view. Later calls keep the existing view and ignore
        // any new URL or headers.
        if (mBridgeWebView == null) {
            mBridgeWebView = new BridgeWebView.Builder(requireContext())
                    .openLoadErrorView()
                    .setLinkUrl(url, headers)
                    .setWebContainer(mWebContainer, params)
                    .compose(mBridgeWebViewComposer)
                    .build();

            mBridgeWebView.setOnScrollChangedListener(new BridgeWebView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // Only the new vertical offset t is forwarded. The presenter compares it with
                    // its scroll edge to decide whether the bottom bar is visible.
                    mPresenter.scrollChanged(t);
                }
            });
        }
    }

    @Override
    public void showTitle(String title) {
        mToolbar.setMiddleText(title);
    }

    @OnClick(R.id.common_view_share_2)
    public void onShareClicked() {
        // The popup is created on the first tap, anchored to the bottom bar, and reused on later
        // taps.
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), mLayoutBottom, mPopupClickListener);
        }
        mSharePopupWindow.switchPopup(true);
    }

    @OnClick(R.id.common_ask_2)
    public void onAskClicked() {
        gotoQiyuService();
    }

    @OnClick(R.id.common_bottom_tv_right_2)
    public void onFreeDesignClicked() {
        mPresenter.clickFreeDesign();
    }

    private SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int position, SharePopupWindow.Bean bean) {
            // Only the tapped position is passed on. The presenter fetches the share content
            // itself, so the popup's bean is not used.
            mPresenter.clickShare(getActivity(), position);
        }
    };

    @Override
    public void showBottom() {
        // Scroll callbacks arrive in a steady stream, so visibility is changed only when it
        // actually differs.
        if (mLayoutBottom.getVisibility() != View.VISIBLE) {
            mLayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBottom() {
        if (mLayoutBottom.getVisibility() != View.GONE) {
            mLayoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeButton(String text) {
        // Null or empty text keeps the label from the layout. This happens for any flag the
        // presenter does not recognise.
        if (Empty.isNotEmpty(text)) {
            mTvApply.setText(text);
        }
    }

    @Override
    public void scrollTop() {
        // Before the web view exists there is nothing to scroll, so the call does nothing.
        if (mBridgeWebView != null) {
            mBridgeWebView.scrollTo(0, 0);
        }
    }

    @Nullable
    @Override
    protected View customShareButton() {
        // Gives the toolbar's right image to the base class as the share button, with the share
        // icon set. It starts hidden.
        ImageView shareBtn = mToolbar.findViewById(R.id.toolbar_img_right);
        shareBtn.setVisibility(View.GONE);
        shareBtn.setImageResource(R.drawable.share);
        return shareBtn;
    }

    @NonNull
    @Override
    public String getPageName() {
        // Fixed page name string that the base class reads through getPageName.
        return "半原生";
    }
}
