package com.eldedor.app.decor.page.cropimage;

import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * Hosts the crop fragment and connects it to its presenter.
 */
public class CropImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, so adding another would duplicate it; the restored one gets a new presenter.
        if (savedInstanceState == null) {
            CropImageFragment fragment = new CropImageFragment();
            CropImageContract.Presenter presenter = new CropImagePresenter(fragment);
            fragment.setPresenter(presenter);

            replaceFragment(fragment);
        } else {
            CropImageFragment fragment = (CropImageFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new CropImagePresenter(fragment));
        }
    }
}
