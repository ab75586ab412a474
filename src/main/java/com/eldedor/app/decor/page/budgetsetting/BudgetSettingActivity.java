/*
 * Hosts the budget screen: it builds the fragment, gives it a presenter made from the launch
 * arguments, and places it in the content frame. A non-empty category argument puts the page in
 * category-modify mode; otherwise it sets the overall budget.
 */
package com.eldedor.app.decor.page.budgetsetting;

import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

/**
 * 预算设置
 */
public class BudgetSettingActivity extends EldedorActivity {

    /**
     * 设置分类预算
     */
    public static final String CATEGORY = "category";
    public static final String CATEGORY_IMG = "category_img";
    public static final String CATEGORY_MONEY = "category_money";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        BudgetSettingFragment fragment = new BudgetSettingFragment();
        // The presenter is attached before the fragment is added, so the fragment's listeners and
        // getPageName find it set.
        fragment.setPresenter(new BudgetSettingPresenter(fragment, getStringArgument(CATEGORY),
                getStringArgument(CATEGORY_IMG), getIntArgument(CATEGORY_MONEY)));
        replaceFragment(fragment, R.id.content_frame);
    }
}
