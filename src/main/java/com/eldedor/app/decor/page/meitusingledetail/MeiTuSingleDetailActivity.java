/*
 * Builds the single picture detail screen. It passes the imgUrl extra to a new presenter, sets
 * that presenter on a new fragment, and adds the fragment to the content frame of a blank layout
 * with the inherited addFragment.
 */
package com.eldedor.app.decor.page.meitusingledetail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class MeiTuSingleDetailActivity extends BaseActivity {

    public static final String IMG_URL = "imgUrl";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);
        MeiTuSingleDetailFragment fragment = new MeiTuSingleDetailFragment();
        MeiTuSingleDetailPresenter presenter = new MeiTuSingleDetailPresenter(fragment, getStringArgument(IMG_URL));
        fragment.setPresenter(presenter);
        addFragment(fragment, R.id.content_frame);
    }
}
