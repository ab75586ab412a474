/*
 * Hosts the guidance fragment in the blank layout's content_frame. On first creation it builds a
 * new fragment with a fresh presenter and adds it. When the fragment manager already holds one in
 * content_frame, it only attaches a new presenter to that existing fragment.
 */
package com.eldedor.app.decor.page.guidance;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class GuidanceActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        GuidanceFragment guidanceFragment =
                (GuidanceFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (guidanceFragment == null) {
            GuidanceFragment fragment = new GuidanceFragment();
            fragment.setPresenter(new GuidancePresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            guidanceFragment.setPresenter(new GuidancePresenter(guidanceFragment));
        }
    }
}
