/*
 * Hosts the group list screen in a blank layout and gives its fragment a new presenter. If no
 * fragment sits in content_frame, it creates one and adds it. If a fragment is already there, for
 * example one restored from saved state, it only attaches a fresh presenter, since a restored
 * instance starts with its fields unset.
 */
package com.eldedor.app.decor.page.meituangrouplist;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class MeiTuGroupListActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        MeiTuGroupListFragment meiTuGroupListFragment =
                (MeiTuGroupListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (meiTuGroupListFragment == null) {
            // Create the fragment
            meiTuGroupListFragment = new MeiTuGroupListFragment();
            meiTuGroupListFragment.setPresenter(new MeiTuGroupListPresenter(meiTuGroupListFragment));
            addFragment(meiTuGroupListFragment, R.id.content_frame);
        } else {
            meiTuGroupListFragment.setPresenter(new MeiTuGroupListPresenter(meiTuGroupListFragment));
        }
    }
}
