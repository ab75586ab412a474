/*
 * Builds a header view holding a web view for a detail page and loads a page into it on request.
 * createView inflates the layout, binds the web view and progress layout through ButterKnife, and
 * then turns on scripts, storage, zoom and overview-fit settings. It also attaches default
 * clients. setUrl reads mWebDetail, which stays null until createView has run the binding, so
 * createView must come first.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.main.tuanpage.BaseWebView;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

public class WebHeaderViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.web_pin_detail)
    BaseWebView mWebDetail;

    @BindView(R.id.layout_progress_bar)
    View mLayoutProgressBar;

    public WebHeaderViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_web, null);
        // The bind fills mWebDetail, so it has to run before the settings calls below. The
        // returned Unbinder is kept so the bindings can be cleared later.
        mUnbinder = ButterKnife.bind(this, mView);
        WebSettings webSettings = mWebDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Together with overview mode on the next line, a wide viewport makes the page lay out at
        // its own width and zoom out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // setMixedContentMode does not exist below API 21, so the check keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上以兼容模式加载http和https混合的页面
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Any WebViewClient, even this plain one, makes links open inside this web view rather
        // than in an outside browser.
        mWebDetail.setWebViewClient(new WebViewClient());
        mWebDetail.setWebChromeClient(new WebChromeClient());
        return mView;
    }

    public void setUrl(String url) {
        WebSettings webSettings = mWebDetail.getSettings();
        // Zoom was already enabled in createView; it is set again here before each load.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        mWebDetail.loadUrl(url);
    }
}
