/*
 * Shows the calculator page by placing CalculatorFragment in the blank layout's content_frame and
 * attaching a CalculatorPresenter to it.
 */
package com.eldedor.app.decor.page.calculator.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class CalculatorActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // After a recreation the fragment manager has already restored the fragment, so it is
        // looked up before a new one is added. The restored instance does not carry the earlier
        // presenter, so both branches attach a new one.
        CalculatorFragment fragment = (CalculatorFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new CalculatorFragment();
            fragment.setPresenter(new CalculatorPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new CalculatorPresenter(fragment));
        }
    }
}
