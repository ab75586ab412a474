/*
 * Shows the picture list in a blank layout. A list fragment is created and added to content_frame
 * only when none is there, and a restored fragment is reused. In both cases a new list presenter
 * is built around the fragment and set on it.
 */
package com.eldedor.app.decor.page.meitulist;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * Hosts the picture list fragment in content_frame.
 */
public class MeiTuListActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        MeiTuListFragment fragment =
                (MeiTuListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new MeiTuListFragment();
            fragment.setPresenter(new MeiTuListPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new MeiTuListPresenter(fragment));
        }
    }
}
