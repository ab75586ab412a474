/*
 * Hosts the budget detail screen: it shows a blank layout, creates the fragment, gives it a new
 * presenter that holds the same fragment as its view, and places the fragment in the content
 * frame.
 */
package com.eldedor.app.decor.page.budgetdetail;

import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

/**
 * 预算的详情页
 */
public class BudgetDetailActivity extends EldedorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        BudgetDetailFragment budgetDetailFragment = new BudgetDetailFragment();
        budgetDetailFragment.setPresenter(new BudgetDetailPresenter(budgetDetailFragment));
        replaceFragment(budgetDetailFragment,R.id.content_frame);
    }

}
