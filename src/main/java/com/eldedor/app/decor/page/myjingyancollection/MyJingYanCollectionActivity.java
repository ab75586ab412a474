/*
 * Hosts the decoration-experience collection fragment in a blank layout and pairs it with its
 * presenter.
 */
package com.eldedor.app.decor.page.myjingyancollection;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class MyJingYanCollectionActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // The fragment and presenter are built only on first creation. When state is restored,
        // the restored fragment is given a new presenter.
        if (null == savedInstanceState) {
            MyJingYanCollectionFragment myJingYanCollectionFragment = new MyJingYanCollectionFragment();
            MyJingYanCollectionPresenter myJingYanCollectionPresenter = new MyJingYanCollectionPresenter(myJingYanCollectionFragment);
            // The presenter is set before replaceFragment, so it is already in place when the
            // fragment's lifecycle starts.
            myJingYanCollectionFragment.setPresenter(myJingYanCollectionPresenter);

            replaceFragment(myJingYanCollectionFragment);
        } else {
            // A fragment that the framework recreates from saved state is built without this
            // activity's setup. Without this loop it would have no presenter set.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MyJingYanCollectionFragment) {
                    MyJingYanCollectionFragment restoredFragment = (MyJingYanCollectionFragment) fragment;
                    restoredFragment.setPresenter(new MyJingYanCollectionPresenter(restoredFragment));
                }
            }
        }
    }
}
