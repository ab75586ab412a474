/*
 * Hosts VipFragment in content_frame and gives it a new VipPresenter on every creation. On a fresh
 * start it adds a new fragment. After recreation the fragment manager already holds one, so that
 * fragment is looked up and only given a presenter rather than added twice.
 */
package com.eldedor.app.decor.page.vip;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/** The VIP page (native://Vip): hosts the VIP fragment with its presenter. */
public class VipActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            VipFragment fragment = new VipFragment();
            fragment.setPresenter(new VipPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            VipFragment fragment = (VipFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new VipPresenter(fragment));
        }
    }
}
