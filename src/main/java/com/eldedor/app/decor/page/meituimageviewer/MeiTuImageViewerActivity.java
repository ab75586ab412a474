/*
 * Shows the picture viewer in a blank layout and creates its fragment only when none is in
 * content_frame yet. In both cases a new presenter, built with the POSITION int argument, is set
 * on the fragment, so a fragment the fragment manager restored after recreation also gets one.
 */
package com.eldedor.app.decor.page.meituimageviewer;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * Hosts the picture viewer fragment in content_frame, starting at the picture passed under
 * POSITION.
 */
public class MeiTuImageViewerActivity extends BaseActivity {

    /**
     * Intent key of the picture index the viewer opens at, read with getIntArgument.
     */
    public static final String POSITION = "position";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        MeiTuImageViewerFragment fragment =
                (MeiTuImageViewerFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new MeiTuImageViewerFragment();
            fragment.setPresenter(new MeiTuImageViewerPresenter(fragment, getIntArgument(POSITION)));
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new MeiTuImageViewerPresenter(fragment, getIntArgument(POSITION)));
        }
    }
}
