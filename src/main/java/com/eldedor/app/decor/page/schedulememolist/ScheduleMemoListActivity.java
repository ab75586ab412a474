/*
 * Opens the schedule memo list: builds the list fragment, attaches a presenter created around that
 * fragment, and places the fragment in content_frame on the blank layout.
 */
package com.eldedor.app.decor.page.schedulememolist;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class ScheduleMemoListActivity extends EldedorActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        ScheduleMemoListFragment fragment = new ScheduleMemoListFragment();
        ScheduleMemoListPresenter presenter = new ScheduleMemoListPresenter(fragment);
        fragment.setPresenter(presenter);
        replaceFragment(fragment, R.id.content_frame);
    }
}
