/*
 * Opens the to-do list for one category: paints the window gray, then builds the list fragment
 * with a presenter given the category_id string argument, and places it in content_frame.
 */
package com.eldedor.app.decor.page.scheduletodolist;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class ScheduleTodoListActivity extends EldedorActivity {

    /**
     * Key of the string argument that onCreate reads and passes to the presenter; a caller
     * starting this screen must put the category id under it.
     */
    public static final String PARAM_CATEGORY_ID = "category_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackgroundColor(ContextCompat.getColor(this, R.color.gray_F6));
        setContentView(R.layout.activity_blank);
        ScheduleTodoListFragment fragment = new ScheduleTodoListFragment();
        ScheduleTodoListPresenter presenter = new ScheduleTodoListPresenter(
                fragment, getStringArgument(PARAM_CATEGORY_ID));
        fragment.setPresenter(presenter);
        replaceFragment(fragment, R.id.content_frame);
    }
}
