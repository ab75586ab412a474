/*
 * Hosts the real-case collection screen by placing a fragment in the content_frame container of a
 * blank layout. The fragment is reused if the fragment manager already holds it there. Either way
 * a new presenter built around that fragment is attached, so the view always has a presenter after
 * onCreate.
 */
package com.eldedor.app.decor.page.myrealcasecollection;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 描述：我的案例收藏页
 */
public class MyRealCaseCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // A non-null result means the fragment already sits in content_frame, for example after
        // the activity is recreated, so adding another would stack a second copy.
        MyRealCaseCollectionFragment fragment = (MyRealCaseCollectionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

        if (fragment == null) {
            fragment = new MyRealCaseCollectionFragment();
            MyRealCaseCollectionPresenter presenter = new MyRealCaseCollectionPresenter(fragment);

            fragment.setPresenter(presenter);

            addFragment(fragment, R.id.content_frame);
        } else {
            // The existing fragment still gets a fresh presenter, since this activity passes it
            // none otherwise.
            fragment.setPresenter(new MyRealCaseCollectionPresenter(fragment));
        }

    }
}
