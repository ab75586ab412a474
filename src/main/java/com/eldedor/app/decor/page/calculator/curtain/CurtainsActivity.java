/*
 * Hosts the curtain calculator: loads a blank layout with one content frame and places a
 * CurtainsFragment in it on first creation. It attaches a new CurtainsPresenter to that fragment
 * every time the activity is created.
 */
package com.eldedor.app.decor.page.calculator.curtain;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * This page is to calculate the numbers of curtains strip
 */
public class CurtainsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        CurtainsFragment curtainsFragment = (CurtainsFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // If the fragment manager already holds the fragment after a restore, only a fresh
        // presenter is attached, so no second fragment is added.
        if (curtainsFragment == null) {
            curtainsFragment = new CurtainsFragment();
            CurtainsContract.Presenter presenter = new CurtainsPresenter(curtainsFragment);
            curtainsFragment.setPresenter(presenter);
            addFragment(curtainsFragment, R.id.content_frame);
        } else {
            curtainsFragment.setPresenter(new CurtainsPresenter(curtainsFragment));
        }
    }
}
