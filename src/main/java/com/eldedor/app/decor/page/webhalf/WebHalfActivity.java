/*
 * Hosts the half-native page: it puts a WebHalfFragment into the blank layout and gives it a
 * WebHalfPresenter. The presenter is built from the intent's URL extra and an integer flag read
 * under FLAG.
 */
package com.eldedor.app.decor.page.webhalf;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 半原生页面
 */
public class WebHalfActivity extends BaseActivity {

    /**
     * Intent keys: callers put the page URL under EXTRA_URL and the numeric page flag under FLAG.
     */
    public static String EXTRA_URL = "linkUrl";
    public static String FLAG = "flag";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        WebHalfFragment frag = new WebHalfFragment();

        String url = getIntent().getStringExtra(EXTRA_URL);
        frag.setPresenter(new WebHalfPresenter(frag, url, getIntArgument(FLAG)));

        replaceFragment(frag, R.id.content_frame);
    }
}
