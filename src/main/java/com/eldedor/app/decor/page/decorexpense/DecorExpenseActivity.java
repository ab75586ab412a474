/*
 * Hosts the expense book screen. It builds the fragment, gives it a presenter constructed around
 * that fragment, shows it, and makes the status bar translucent.
 */
package com.eldedor.app.decor.page.decorexpense;

import android.content.Intent;
import android.os.Bundle;

import com.githang.statusbar.StatusBarCompat;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 装修记账的主页面
 */
public class DecorExpenseActivity extends BaseActivity {

    private DecorExpenseFragment mDecorExpenseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowBackgroundColor(getResources().getColor(R.color.gray_F5));
        setContentView(R.layout.activity_blank);

        mDecorExpenseFragment = new DecorExpenseFragment();
        // View and presenter refer to each other: the presenter gets the fragment in its
        // constructor, and the fragment gets the presenter through setPresenter.
        mDecorExpenseFragment.setPresenter(new DecorExpensePresenter(mDecorExpenseFragment));
        replaceFragment(mDecorExpenseFragment);

        StatusBarCompat.setTranslucent(getWindow(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded here so that the fragment also receives them.
        mDecorExpenseFragment.onActivityResult(requestCode, resultCode, data);
    }
}
