/*
 * Opens a full-screen preview of already selected images. It reads a start index and a single
 * images string from its arguments, finishes at once if the string is empty, and otherwise hosts a
 * viewer fragment wired to its presenter.
 */
package com.eldedor.app.decor.page.selectedimagesviewer;

import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.helper.presenter.Empty;

/**
 * 描述: 已选图片预览
 * <p>
 */

public class SelectedImagesViewerActivity extends BaseActivity {

    public static final String INITIAL_POSITION = "initial_position";
    public static final String IMAGES = "images";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // Falls back to the first image when no position is given.
        int initialPosition = getIntArgument(INITIAL_POSITION, 0);
        String images = getStringArgument(IMAGES);
        if (Empty.isEmpty(images)) {
            finish();
            return;
        }

        SelectedImagesViewerFragment viewerFragment = new SelectedImagesViewerFragment();
        viewerFragment.setPresenter(new SelectedImagesViewerPresenter(viewerFragment, images, initialPosition));
        replaceFragment(viewerFragment, R.id.content_frame);
    }
}
