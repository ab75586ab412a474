/*
 * Hosts the store-detail screen in a blank layout. It reuses the fragment already in content_frame
 * or creates and adds one. Either way it attaches a new presenter built from the brander id in the
 * launch arguments, with -1 when the id is absent.
 */
package com.eldedor.app.decor.page.buildstoredetail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class BuildStoreDetailActivity extends BaseActivity {

    /**
     * Argument key that getIntArgument reads the store id from.
     */
    public static String BRANDER_ID = "branderId";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        BuildStoreDetailFragment fragment = (BuildStoreDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new BuildStoreDetailFragment();
            BuildStoreDetailPresenter presenter = new BuildStoreDetailPresenter(fragment,
                    getIntArgument(BRANDER_ID, -1));
            fragment.setPresenter(presenter);
            addFragment(fragment, R.id.content_frame);
        } else {
            // A fragment restored by the fragment manager comes back without its presenter, so one
            // is attached here too.
            fragment.setPresenter(new BuildStoreDetailPresenter(fragment, getIntArgument(BRANDER_ID, -1)));
        }
    }
}
