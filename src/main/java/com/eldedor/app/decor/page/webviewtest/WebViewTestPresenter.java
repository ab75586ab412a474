/*
 * Decides what the web view test page shows and which links leave it. On start from the activity
 * it reads the title from the URL's query and asks the view to load the URL with one fixed extra
 * header. Links matching the test path are handed to jumpTo instead of loading in place.
 */
package com.eldedor.app.decor.page.webviewtest;

import android.net.Uri;
import androidx.collection.ArrayMap;

import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;

import java.util.Map;
import java.util.regex.Pattern;

class WebViewTestPresenter extends BridgePresenterImpl<WebViewTestContract.View> implements WebViewTestContract.Presenter{
    private final String mUrl;

    WebViewTestPresenter(WebViewTestContract.View view, String url) {
        super(view);
        this.mUrl = url;
    }

    @Override
    protected void start(boolean isAttachFromActivity) {
        if (isAttachFromActivity) {
            // A null URL leaves uri null, so the title becomes an empty string and no web view is
            // created.
            Uri uri = mUrl != null ? Uri.parse(mUrl) : null;
            String title = uri != null ? uri.getQueryParameter("title"):"";
            mView.showTitle(title);
            // Header map sent with the page request; it always holds the single "test" entry.
            Map<String,String> map = new ArrayMap<String,String>(){
                {
                    put("test","1212321");
                }
            };
            if (uri != null) {
                mView.showWebView(mUrl,map);
            }
        }
    }

    @Override
    public boolean shouldUrlIntercept(Uri mUri, String url) {
        // Any URL containing "://m.homesite.example/test/" is opened through jumpTo, and returning
        // true marks it as handled. Every other URL is left to the base presenter's decision.
        mUrlMatcher = Pattern.compile("://m\\.homesite\\.example/test/").matcher(url);
        if (mUrlMatcher.find()) {
            mView.jumpTo(url);
            return true;
        }
        return super.shouldUrlIntercept(mUri,url);
    }

}
