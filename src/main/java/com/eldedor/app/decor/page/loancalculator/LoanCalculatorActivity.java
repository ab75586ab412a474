/*
 * Hosts LoanCalculatorFragment in the blank layout's content frame, wired to a
 * LoanCalculatorPresenter built around it.
 */
package com.eldedor.app.decor.page.loancalculator;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class LoanCalculatorActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // Looking up the frame first reuses a fragment the fragment manager restored. Either way
        // the fragment gets a fresh presenter, and only a new fragment is added.
        LoanCalculatorFragment fragment = (LoanCalculatorFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new LoanCalculatorFragment();
            fragment.setPresenter(new LoanCalculatorPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new LoanCalculatorPresenter(fragment));
        }
    }
}
