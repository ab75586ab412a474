/*
 * Opens the to-do detail screen: builds the detail fragment, attaches a presenter created around
 * it, and places the fragment in content_frame on the blank layout.
 */
package com.eldedor.app.decor.page.scheduletododetail;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class ScheduleTodoDetailActivity extends EldedorActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        ScheduleTodoDetailFragment fragment = new ScheduleTodoDetailFragment();
        ScheduleTodoDetailPresenter presenter = new ScheduleTodoDetailPresenter(fragment);
        fragment.setPresenter(presenter);
        replaceFragment(fragment, R.id.content_frame);
    }
}
