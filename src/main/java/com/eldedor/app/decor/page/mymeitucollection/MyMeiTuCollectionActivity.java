/*
 * Hosts the collection list screen: it inflates a blank layout and makes sure the fragment in its
 * content frame is paired with a new presenter.
 */
package com.eldedor.app.decor.page.mymeitucollection;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class MyMeiTuCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // A fragment already in the frame, as when the fragment manager restores state, is reused
        // and only gets a presenter; only a newly made one is added, so the frame never receives
        // two.
        MyMeiTuCollectionFragment fragment = (MyMeiTuCollectionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new MyMeiTuCollectionFragment();
            MyMeiTuCollectionPresenter notifySettingsPresenter = new MyMeiTuCollectionPresenter(fragment);
            fragment.setPresenter(notifySettingsPresenter);
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new MyMeiTuCollectionPresenter(fragment));
        }
    }
}
