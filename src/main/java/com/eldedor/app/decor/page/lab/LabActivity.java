/*
 * Hosts a LabFragment in the blank layout's content frame and wires it to a LabPresenter built
 * from the fragment and this activity.
 */
package com.eldedor.app.decor.page.lab;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 实验室: 调试开关与工具入口
 */
public class LabActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        if (savedInstanceState == null) {
            LabFragment fragment = new LabFragment();
            fragment.setPresenter(new LabPresenter(fragment, this));
            addFragment(fragment, R.id.content_frame);
        } else {
            // After recreation the fragment manager restores the fragment but not its presenter,
            // so a new one is attached here. The cast assumes the frame holds a LabFragment.
            LabFragment fragment = (LabFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new LabPresenter(fragment, this));
        }
    }
}
