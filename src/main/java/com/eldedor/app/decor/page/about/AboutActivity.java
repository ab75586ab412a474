/*
 * Shows the about page in activity_blank's content frame and gives its fragment an AboutPresenter.
 */
package com.eldedor.app.decor.page.about;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // Only a fresh start adds the fragment; after recreation the fragment manager has already
        // restored it, so it is looked up by id and handed a new AboutPresenter instead of being
        // added twice.
        if (savedInstanceState == null) {
            AboutFragment fragment = new AboutFragment();
            fragment.setPresenter(new AboutPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            AboutFragment fragment = (AboutFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new AboutPresenter(fragment));
        }
    }
}
