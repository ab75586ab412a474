/*
 * Full-screen host that reads launch extras and places one of two fragments, each given a
 * presenter built from those extras. It places a paged picture gallery when an order type is
 * supplied, and a single-picture detail otherwise.
 */
package com.eldedor.app.decor.page.picturegallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.SinglePicDetailFragment;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.SinglePicDetailPresenter;

public class PictureGalleryActivity extends BaseActivity {

    /**
     * Keys of the intent extras read in onCreate; a launching intent must use these names for its
     * values to be picked up.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_DRAGGABLE = "draggable";
    public static final String EXTRA_ORDER_TYPE = "order_type";
    public static final String EXTRA_PAGE = "page";
    public static final String EXTRA_COVER_URL = "cover";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_blank);

        // The fragment is only placed on first creation; on recreation the fragment manager
        // restores the existing one, and adding another would stack a second fragment.
        if (savedInstanceState == null) {
            int id = getIntArgument(EXTRA_ID);
            // Defaults when an extra is absent: page 1, empty tags and cover, order type -1, not
            // draggable.
            int page = getIntArgument(EXTRA_PAGE, 1);
            String tags = getStringArgument(EXTRA_TAGS, "");
            int orderType = getIntArgument(EXTRA_ORDER_TYPE, -1);
            boolean draggable = getBooleanArgument(EXTRA_DRAGGABLE, false);
            String cover = getStringArgument(EXTRA_COVER_URL, "");
            BaseFragment fragment;

            // An order type of -1 means none was given. For example, extras id=7 and order_type=2
            // build the gallery fragment, while id=7 alone builds the detail fragment with cover
            // and draggable.
            if (orderType != -1) { // 分页图片列表
                PictureGalleryFragment galleryFragment = new PictureGalleryFragment();
                fragment = galleryFragment;
                // The presenter gets the fragment as its view; cover and draggable are not passed
                // to the gallery presenter.
                galleryFragment.setPresenter(
                        new PictureGalleryPresenter(galleryFragment, orderType, page, tags, id));
            } else { // 单张图片详情
                SinglePicDetailFragment singleFragment = new SinglePicDetailFragment();
                singleFragment.setPresenter(
                        new SinglePicDetailPresenter(singleFragment, id, cover, page, tags, draggable));
                fragment = singleFragment;
            }
            replaceFragment(fragment);
        }
    }
}
