/*
 * Makes a bare WebView the whole screen and loads the address it gets from getStringArgument under
 * the linkUrl key, so the route's linkUrl value decides what this page shows.
 */
package com.eldedor.app.decor.page.specialdecor;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.EldedorActivity;

/** 特色装修页: shows the page its route's linkUrl names. */
public class SpecialDecorActivity extends EldedorActivity {

    public static final String EXTRA_LINK_URL = "linkUrl";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getStringArgument(EXTRA_LINK_URL));
    }
}
