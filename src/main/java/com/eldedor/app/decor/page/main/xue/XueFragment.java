/*
 * Shows one web page inside a pull-to-refresh layout, with a toolbar button that starts a
 * customer-service consultation. The presenter drives it: it calls showWebView to build the bridge
 * web view into the container, and it answers each URL and scheme interception that the web view
 * client asks about. A pull gesture asks the presenter to refresh, and that request comes back
 * through webRefresh as a reload of that web view, so showWebView must have run first.
 */
package com.eldedor.app.decor.page.main.xue;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeConfig;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.BridgeWebViewClient;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.page.helper.presenter.Debug;

import java.util.Map;

/**
 * @Desc 装修学
 */

public class XueFragment extends BridgeFragment<XueContract.Presenter> implements XueContract.View {

    @BindView(R.id.toolbar_xue_fragment)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.layout_xue)
    LinearLayout mLayoutWeb;
    @BindView(R.id.web_container)
    FrameLayout mWebContainer;
    @BindView(R.id.refresh_layout_xue)
    SmartRefreshLayout mSmartRefreshLayout;


    @Override
    public void onResume() {
        super.onResume();
        Debug.d("onResume: Activity - " + getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xue, container, false);
        // Binding fills the annotated fields, so it must come before the listener setup below,
        // which would otherwise use null fields.
        mUnbinder = ButterKnife.bind(this, view);
        mSmartRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mTogoToolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                // Delegates the click; the presenter prepares the user details before it
                // navigates.
                mPresenter.clickConsultation();
            }
        });
        return view;
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showWebView(String url, Map<String, String> headers) {
        // Builds the web view into mWebContainer with the given URL and headers (the Xue presenter
        // passes null headers). It replaces the web view's client so that interception decisions
        // go to the presenter.
        mBridgeWebView = new BridgeWebView.Builder(getActivity())
                .setLinkUrl(url, headers)
                .setWebContainer(mWebContainer, BridgeConfig.generateFrameLayoutParams())
                .injectNativeImpl(mNativeInjection)
                .injectWebViewClient(new BridgeWebView.Builder.ClientInjection() {
                    @Override
                    public BridgeWebViewClient injectWebViewClient(BridgeWebView webView) {
                        return new BridgeWebViewClient(webView) {
                            @Override
                            protected boolean shouldUrlIntercept(Uri uri, String url) {
                                return mPresenter.shouldUrlIntercept(uri, url);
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

    @Override
    public void webRefresh() {
        mBridgeWebView.reload();
    }

    /**
     * The listener is created when the fragment is constructed, so it already exists when
     * onCreateView registers it. The refresh indicator closes after a 2000 ms delay, however long
     * the reload takes, and the presenter is skipped if none has been set yet.
     */
    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            refreshLayout.finishRefresh(2000);
            if (mPresenter!= null){
                mPresenter.refreshWeb();
            }
        }
    };

    /** These tab pages have no share button. */
    @Override
    protected android.view.View customShareButton() {
        return null;
    }

    /** The name this page reports to statistics. */
    @Override
    public String getPageName() {
        return "学装修";
    }
}
