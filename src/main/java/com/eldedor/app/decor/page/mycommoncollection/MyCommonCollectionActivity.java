package com.eldedor.app.decor.page.mycommoncollection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * Hosts one collection list; the type comes from the TYPE extra and is handed to the presenter.
 */
public class MyCommonCollectionActivity extends BaseActivity {

    public static final String TYPE = "type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // When the activity is re-created, the system restores the fragment it already added, so a
        // second one is not built; the restored one gets a new presenter.
        if (savedInstanceState != null) {
            MyCommonCollectionFragment fragment = (MyCommonCollectionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new MyCommonCollectionPresenter(fragment, getStringArgument(TYPE)));
            return;
        }
        MyCommonCollectionFragment fragment = new MyCommonCollectionFragment();
        fragment.setPresenter(new MyCommonCollectionPresenter(fragment, getStringArgument(TYPE)));
        replaceFragment(fragment);
    }
}
