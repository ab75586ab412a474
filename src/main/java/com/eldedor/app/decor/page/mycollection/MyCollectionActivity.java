package com.eldedor.app.decor.page.mycollection;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 *  我的收集的宿主Activity
 */

public class MyCollectionActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // After recreation the fragment manager restores the existing fragment. A new fragment and
        // presenter are created only when none is found, so content_frame never holds two; a restored
        // fragment gets a new presenter.
        MyCollectionFragment fragment = (MyCollectionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

        if (fragment == null) {
            MyCollectionFragment myCollectionFragment = new MyCollectionFragment();
            MyCollectionPresenter myCollectionPresenter = new MyCollectionPresenter(myCollectionFragment);
            myCollectionFragment.setPresenter(myCollectionPresenter);
            addFragment(myCollectionFragment,R.id.content_frame);
        } else {
            fragment.setPresenter(new MyCollectionPresenter(fragment));
        }
    }
}
