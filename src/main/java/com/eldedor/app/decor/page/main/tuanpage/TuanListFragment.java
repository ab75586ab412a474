/*
 * Hosts the group-buy tab as a bridged web page inside a pull-to-refresh layout. onCreateView
 * binds the views and wires the toolbar: the right image asks the presenter for a consultation,
 * and the second right image opens a share popup whose taps go back to the presenter, which calls
 * shareTuan once share data is loaded. The presenter calls showWebView to build the BridgeWebView
 * in mWebContainer. A pull to refresh asks the presenter for a new URL, which webRefresh loads
 * into that same web view. Page JavaScript can call htmlCallAndroid.doJavaMethod to open a native
 * page.
 */
package com.eldedor.app.decor.page.main.tuanpage;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeConfig;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.BridgeWebViewClient;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

import java.util.Map;

public class TuanListFragment extends BridgeFragment<TuanListContract.Presenter> implements TuanListContract.View {

    @BindView(R.id.toolbar_fragment_tuan_list_webview)
    TogoToolbar mTogoToolbartuanList;
    @BindView(R.id.webview_fragment_tuan_list_webview)
    FrameLayout mWebContainer;
    @BindView(R.id.refresh_layout_home)
    SmartRefreshLayout mSmartRefreshLayout;

    private SharePopupWindow mSharePopupWindow;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_tuan_list, container, false);
        // Binding must come first, because every @BindView field used below is null until it runs.
        mUnbinder = ButterKnife.bind(this, view);

        // The toolbar title is fixed here, so showTitle below ignores page titles.
        mTogoToolbartuanList.setMiddleText("兔狗家装节");
        mTogoToolbartuanList.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                mPresenter.clickConsultation();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mTogoToolbartuanList.setOnRightImg2Listener(new TogoToolbar.OnRightImg2ClickListener() {
            @Override
            public void onRightImg2Click() {
                // The popup is created on the first tap, when getView() is available, and reused
                // after that.
                if (mSharePopupWindow == null) {
                    mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), mPopupClickListener);
                }
                mSharePopupWindow.switchPopup(true);
            }
        });
        setEventId("show_tuan_list");
        return view;
    }

    @Override
    public void showTitle(String pageTitle) {
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void showWebView(String url, Map<String, String> params) {
        // Builds the web view with the URL and its parameters, the container layout, the native
        // injection and a custom client. URL interception keeps the default behaviour, while
        // scheme interception goes to the presenter.
        mBridgeWebView = new BridgeWebView.Builder(getActivity()).setLinkUrl(url, params)
                .setWebContainer(mWebContainer, BridgeConfig.generateFrameLayoutParams())
                .injectNativeImpl(mNativeInjection)
                .injectWebViewClient(new BridgeWebView.Builder.ClientInjection() {
                    @Override
                    public BridgeWebViewClient injectWebViewClient(BridgeWebView webView) {
                        return new BridgeWebViewClient(webView) {
                            @Override
                            protected boolean shouldUrlIntercept(Uri uri, String backUp) {
                                return super.shouldUrlIntercept(uri, backUp);
                            }


                            @Override
                            protected boolean shouldSchemeIntercept(String backUp) {
                                return mPresenter.shouldSchemeIntercept(backUp);
                            }
                        };
                    }
                }).build();

        // Registered after build so the page can reach getHtmlObject() under the JavaScript name
        // htmlCallAndroid.
        mBridgeWebView.addJavascriptInterface(getHtmlObject(), "htmlCallAndroid");
    }

    private SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int pos, SharePopupWindow.Bean bean) {
            // The popup position goes through unchanged as the share target, and the bean is
            // ignored.
            mPresenter.clickPopupItem(pos);
        }
    };

    @Override
    public void shareTuan(@NonNull TuanShareBean.ShareTuan shareTuan, int position) {
        // Date and address are joined with no separator, so "June 1" and "Hall A" give "June 1Hall
        // A" as the description.
        ShareUtils.getInstance().share(getActivity(), position, ShareUtils.TYPE_GROUP_BUY, shareTuan.getTitle(), shareTuan.getDate() + shareTuan.getAddress(), shareTuan.getShareUrl(), shareTuan.getPicUrl());
    }

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // The spinner stops after 2000 ms whether or not the page has reloaded. The presenter
            // null check covers a refresh before the presenter is attached.
            refreshlayout.finishRefresh(2000);
            if (mPresenter != null) {
                mPresenter.refreshWeb();
            }
        }
    };

    @Override
    public void webRefresh(String url) {
        // Needs showWebView to have run first, since mBridgeWebView is created only there.
        mBridgeWebView.loadUrl(url);
    }

    private Object getHtmlObject() {
         /* add JavaScript */
        Object insertObj = new Object() {
            // Without @JavascriptInterface the method is not exposed to page JavaScript on API 17
            // and later.
            @JavascriptInterface
            public void doJavaMethod() {
                jumpTo("native://FromSuccess?from=3");
            }
        };
        return insertObj;
    }


    /** These tab pages have no share button. */
    @Override
    protected android.view.View customShareButton() {
        return null;
    }

    /** The name this page reports to statistics. */
    @Override
    public String getPageName() {
        return "团购";
    }
}
