/*
 * Shows the decoration fund page: each onCreate builds a new fund fragment, sets a new presenter
 * on it and passes it to replaceFragment, whether or not a saved state exists.
 */
package com.eldedor.app.decor.page.mydecorfund;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * My decoration fund: hosts the fund fragment with its presenter.
 */
public class MyDecorFundActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        MyDecorFundFragment fragment = new MyDecorFundFragment();
        fragment.setPresenter(new MyDecorFundPresenter(fragment));
        replaceFragment(fragment);
    }
}
