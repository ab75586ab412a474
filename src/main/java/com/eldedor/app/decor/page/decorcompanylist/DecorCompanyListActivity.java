/*
 * Hosts the company list screen: it inflates a blank layout, reuses the fragment already in the
 * content frame or creates and adds one, and in either case wires that fragment to a new presenter
 * built around it.
 */
package com.eldedor.app.decor.page.decorcompanylist;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class DecorCompanyListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        DecorCompanyListFragment decorCompanyListFragment = (DecorCompanyListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After recreation the fragment manager has already restored the fragment here, so adding
        // another would stack a second copy.
        if (decorCompanyListFragment == null) {
            decorCompanyListFragment = new DecorCompanyListFragment();

            decorCompanyListFragment.setPresenter(new DecorCompanyListPresenter(decorCompanyListFragment));
            addFragment(decorCompanyListFragment, R.id.content_frame);
        } else {
            decorCompanyListFragment.setPresenter(new DecorCompanyListPresenter(decorCompanyListFragment));
        }

    }

}
