/*
 * Opens the collected must-buy list in a blank layout. The list fragment is created and added only
 * when content_frame holds none, and in both cases the fragment there gets a new presenter built
 * around it.
 */
package com.eldedor.app.decor.page.myrecommendlistcollection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 我的收藏-必买清单 (native://MyRecommendList): hosts MyRecommendListFragment, as the other
 * collection lists host theirs.
 */
public class MyRecommendListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // A fragment restored into content_frame after recreation is reused.
        MyRecommendListFragment fragment = (MyRecommendListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new MyRecommendListFragment();
            // The presenter is set before addFragment hands the fragment over.
            fragment.setPresenter(new MyRecommendListPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new MyRecommendListPresenter(fragment));
        }
    }
}
