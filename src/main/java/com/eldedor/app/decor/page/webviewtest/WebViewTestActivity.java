/*
 * Hosts the web view test screen: reads the URL from the launching intent's extra, gives it to a
 * new presenter bound to a new fragment, and places that fragment in the blank layout's content
 * frame.
 */
package com.eldedor.app.decor.page.webviewtest;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class WebViewTestActivity extends BaseActivity{
    public static String EXTRA_URL = "linkUrl";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        WebViewTestFragment webViewTestFragment = new WebViewTestFragment();
        String url = getIntent().getStringExtra(EXTRA_URL);

        // The presenter is attached to the fragment before the fragment is placed in the layout.
        webViewTestFragment.setPresenter(new WebViewTestPresenter(webViewTestFragment,url));
        replaceFragment(webViewTestFragment,R.id.content_frame);
    }
}
