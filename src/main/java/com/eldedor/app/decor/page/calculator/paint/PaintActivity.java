/*
 * Hosts the paint calculator screen in a blank container layout and pairs a PaintFragment with a
 * new PaintPresenter. When the activity is recreated, the fragment the fragment manager already
 * holds is reused instead of adding another, and only its presenter is created anew.
 */
package com.eldedor.app.decor.page.calculator.paint;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class PaintActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);

        PaintFragment fragment = (PaintFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new PaintFragment();
            fragment.setPresenter(new PaintPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new PaintPresenter(fragment));
        }
    }
}
