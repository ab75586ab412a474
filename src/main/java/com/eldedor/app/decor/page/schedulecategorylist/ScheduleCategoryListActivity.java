/*
 * Opens the schedule category list: creates the fragment, wires its presenter and places it in
 * content_frame on the blank layout, while giving the base activity a black status bar setting.
 */
package com.eldedor.app.decor.page.schedulecategorylist;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class ScheduleCategoryListActivity extends EldedorActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        ScheduleCategoryListFragment fragment = new ScheduleCategoryListFragment();
        ScheduleCategoryListPresenter presenter = new ScheduleCategoryListPresenter(fragment);
        fragment.setPresenter(presenter);
        replaceFragment(fragment, R.id.content_frame);
    }

    /**
     * Hands the base status-bar hook a fixed pair, Color.BLACK and false, instead of null.
     */
    @Nullable
    @Override
    protected Pair<Integer, Boolean> customStatusBar() {
        return new Pair<>(Color.BLACK, false);
    }
}
