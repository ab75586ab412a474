/*
 * Hosts the photo-album picker. It reads the maximum selection count and the already-selected
 * images from the launch arguments, builds the fragment with its presenter and puts it in the
 * content frame. The presenter later returns the result under IMAGE_DATA.
 */
package com.eldedor.app.decor.page.photoalbum;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class PhotoAlbumActivity extends BaseActivity {

    public final static String MAX_SELECT_LENGTH = "max_select_length";
    public final static String IMAGE_DATA = "image_data";
    public final static String CURRENT_SELECT_IMAGES="current_select_images";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        // If MAX_SELECT_LENGTH is absent, the limit defaults to 3.
        fragment.setPresenter(new PhotoAlbumPresenter(fragment, getIntArgument(MAX_SELECT_LENGTH, 3), getStringArrayArgument(CURRENT_SELECT_IMAGES)));
        replaceFragment(fragment, R.id.content_frame);
    }

}
