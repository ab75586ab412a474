/*
 * Shows RealCaseListFragment in the blank layout's content_frame and gives it a
 * RealCaseListPresenter built with the int argument stored under STYLE_ID. Both branches attach a
 * new presenter.
 */
package com.eldedor.app.decor.page.realcaselist;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * Hosts the real case list fragment in content_frame, filtered by the style passed under STYLE_ID.
 */
public class RealCaseListActivity extends BaseActivity {

    public static final String STYLE_ID = "style_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up first and added only when absent, which keeps one instance in the frame.
        RealCaseListFragment fragment =
                (RealCaseListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new RealCaseListFragment();
            fragment.setPresenter(new RealCaseListPresenter(fragment, getIntArgument(STYLE_ID)));
            addFragment(fragment, R.id.content_frame);
        } else {
            // A restored fragment still gets a new presenter, built from the same style id as for
            // a new fragment.
            fragment.setPresenter(new RealCaseListPresenter(fragment, getIntArgument(STYLE_ID)));
        }
    }
}
