/*
 * Hosts the recommend-list detail screen on the blank layout: it builds the detail fragment, gives
 * it a presenter created with the "url" string argument read through getStringArgument, and
 * installs the fragment with replaceFragment.
 */
package com.eldedor.app.decor.page.recommendlistdetail;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class RecommendListDetailActivity extends BaseActivity {

    public static final String URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        RecommendListDetailFragment fragment = new RecommendListDetailFragment();
        RecommendListDetailPresenter presenter = new RecommendListDetailPresenter(fragment, getStringArgument(URL));
        fragment.setPresenter(presenter);
        replaceFragment(fragment);
    }
}
