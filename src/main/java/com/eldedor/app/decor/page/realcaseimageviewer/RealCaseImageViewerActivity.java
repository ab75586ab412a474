/*
 * Shows a case's images full screen on black. onCreate reads the tapped image URL and hands it to
 * the presenter, which calls back showImageViewer with the full list and the start index. A tap on
 * a page's photo comes back through onClick and runs the same path as the back key: the presenter
 * sets the result first, then the activity finishes. Enter and exit animations are applied around
 * creation and finish.
 */
package com.eldedor.app.decor.page.realcaseimageviewer;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

import java.util.List;

public class RealCaseImageViewerActivity extends BaseActivity implements
        RealCaseImageViewerContract.View, RealCaseImageViewerFragment.OnClickPhoto {

    public static final String EXTRA_IMAGE_URL = "imageUrl";

    @BindView(R.id.pagerImageView)
    ViewPager mPagerImageView;

    RealCaseImageViewerPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowBackgroundColor(Color.parseColor("#000000"));
        setContentView(R.layout.activity_real_case_image_viewer);
        overridePendingTransition(R.anim.anim_image_browse_show, 0);

        ButterKnife.bind(this);

        // A missing extra yields an empty string rather than null.
        String imageUrl = getStringArgument(EXTRA_IMAGE_URL, "");

        mPresenter = new RealCaseImageViewerPresenter(this, imageUrl);
        mPresenter.start();
    }

    @Override
    public void onClick(String imageUrl) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // This must run before super.onBackPressed, because setResult only reaches the caller if
        // it is set before the activity finishes.
        mPresenter.backPressed(mPagerImageView.getCurrentItem());
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation has to be set right after finish for the transition to take effect.
        overridePendingTransition(0, R.anim.anim_image_browse_hide);
    }

    @Override
    public void backToDetail(int index) {
        Intent intent = new Intent();
        intent.putExtra("pos", index);

        setResult(RESULT_OK, intent);
    }

    @Override
    public void onRealBackPressed() {
        super.onRealBackPressed();
    }

    @Override
    public void showImageViewer(@NonNull final List<String> imageList, int index) {

        mPagerImageView.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return RealCaseImageViewerFragment.newInstance(imageList.get(position));
            }
        });

        // The index is whatever the presenter found; it is -1 when the URL is not in the list.
        mPagerImageView.setCurrentItem(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        mPresenter = null;
    }
}
