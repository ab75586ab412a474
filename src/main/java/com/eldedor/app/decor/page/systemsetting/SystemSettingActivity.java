/*
 * Hosts the settings screen in the blank container layout with a white status bar. On first
 * creation it makes the fragment, gives it a presenter and places it. On recreation it only
 * attaches a new presenter to the restored fragment.
 */
package com.eldedor.app.decor.page.systemsetting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.githang.statusbar.StatusBarCompat;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class SystemSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF, true);
        // On recreation, the fragment manager restores the existing fragment, which gets a new
        // presenter. Adding another would duplicate it.
        if (savedInstanceState != null) {
            // The cast assumes the fragment in content_frame is a SystemSettingFragment.
            SystemSettingFragment fragment = (SystemSettingFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new SystemSettingPresenter(fragment));
            return;
        }
        SystemSettingFragment fragment = new SystemSettingFragment();
        fragment.setPresenter(new SystemSettingPresenter(fragment));
        replaceFragment(fragment);
    }

}
