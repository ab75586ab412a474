package com.eldedor.app.decor.page.mypinwarecollection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class MyPinWareCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // After recreation the system restores the fragment added earlier, so adding a new one
        // would stack a second copy over it; the restored one gets a new presenter.
        if (savedInstanceState != null) {
            MyPinWareCollectionFragment fragment = (MyPinWareCollectionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new MyPinWareCollectionPresenter(fragment));
            return;
        }

        MyPinWareCollectionFragment fragment = new MyPinWareCollectionFragment();
        fragment.setPresenter(new MyPinWareCollectionPresenter(fragment));

        replaceFragment(fragment);
    }
}
