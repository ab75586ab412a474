/*
 * Hosts a web page in a blank layout: it reads the link URL extra, builds a CommonWebFragment
 * wired to a CommonWebPresenter for that URL, and puts the fragment into the content frame.
 * Activity results are passed on to the fragment, so flows the web page starts can receive their
 * results.
 */
package com.eldedor.app.decor.page.commonweb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.githang.statusbar.StatusBarCompat;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class CommonWebActivity extends BaseActivity {
    public static final String EXTRA_LINK_URL = "link_url";

    private CommonWebFragment mWebFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        String url = getStringArgument(EXTRA_LINK_URL);
        mWebFragment = new CommonWebFragment();
        CommonWebPresenter presenter = new CommonWebPresenter(mWebFragment, url);
        mWebFragment.setPresenter(presenter);
        replaceFragment(mWebFragment, R.id.content_frame);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mWebFragment is set in onCreate, which runs before any result can be delivered to this
        // activity.
        mWebFragment.onActivityResult(requestCode, resultCode, data);
    }
}
