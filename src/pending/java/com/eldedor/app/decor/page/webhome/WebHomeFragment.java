/*
 * Shows a web page inside a container in its own layout, below which sit share, consult and
 * apply-for-quote buttons. Share and quote taps go to the presenter, while consult opens customer
 * service directly. The presenter supplies the URL through showWebView, which builds a bridge web
 * view into the container.
 */
package com.eldedor.app.decor.page.webhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeConfig;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.page.helper.view.CustomService;

import java.util.Map;

public class WebHomeFragment extends BridgeFragment<WebHomeContract.Presenter> implements WebHomeContract.View {

    @BindView(R.id.web_container) FrameLayout mWebContainer;
    @BindView(R.id.common_view_share_2) LinearLayout mViewShare;

    @SuppressWarnings("unused")
    @OnClick(R.id.common_view_share_2)
    public void onShareClicked() {
        mPresenter.clickShare();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.common_ask_2)
    public void onConsultClicked() {
        CustomService.gotoQiyuService(getActivity());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.common_bottom_tv_right_2)
    public void onApplyForQuoteClicked() {
        mPresenter.clickApplyForQuote();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_web_home, container, false);
        // Stores the unbinder in the inherited mUnbinder field. The @BindView fields stay null
        // until this call.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showTitle(String pageTitle) {
    }

    @Override
    public void showWebView(String url, Map<String, String> params) {
        // Must run after onCreateView because it needs mWebContainer to be bound. Each call builds
        // a new BridgeWebView and replaces the mBridgeWebView reference.
        mBridgeWebView = new BridgeWebView.Builder(this)
                .setLinkUrl(url, params)
                .setWebContainer(mWebContainer, BridgeConfig.generateFrameLayoutParams())
                .compose(mBridgeWebViewComposer)
                .build();
    }
}
