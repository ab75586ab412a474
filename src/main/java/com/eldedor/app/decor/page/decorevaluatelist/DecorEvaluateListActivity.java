/*
 * Hosts the pending-evaluation list screen: it inflates a blank container layout, creates the
 * fragment and a presenter that holds that fragment as its view, and places the fragment into the
 * content frame.
 */
package com.eldedor.app.decor.page.decorevaluatelist;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class DecorEvaluateListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        DecorEvaluateListFragment fragment = new DecorEvaluateListFragment();
        fragment.setPresenter(new DecorEvaluateListPresenter(fragment));
        replaceFragment(fragment, R.id.content_frame);
    }
}
