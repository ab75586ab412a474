/*
 * Full-screen pager view for the image browser. The presenter pushes either a Bitmap list or a
 * list of image strings, and both go into one BrowserAdapter. The toolbar's middle text shows a
 * 1-based "current/total" counter, which the page-change listener keeps in step. Tapping any image
 * or the left toolbar icon goes back. The right toolbar text reports the current page to the
 * presenter, which may turn it into a result for the opener.
 */
package com.eldedor.app.decor.page.imagebrowser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.imagebrowser.view.HackyViewPager;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.List;

public class ImageBrowserFragment extends BaseFragment<ImageBrowserContact.Presenter> implements ImageBrowserContact
    .View {

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;

    /**
     * Reads the pager's current item at click time, so the presenter gets the page that is on
     * screen.
     */
    private TogoToolbar.OnRightTvClickListener mOnRightTvClickListener = new TogoToolbar.OnRightTvClickListener() {
        @Override
        public void onRightTvClick() {
            mPresenter.onRightTvClick(mViewPager.getCurrentItem());
        }
    };

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position is 0-based, so page index 2 of 5 shows "3/5".
            mToolBar.setMiddleText(position + 1 + "/" + mViewPager.getAdapter().getCount());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_browse, container, false);
        // Binding must run before the toolbar and pager fields are used below. The unbinder is
        // kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mToolBar.setOnRightTextListener(mOnRightTvClickListener);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        return view;
    }

    @Override
    public void showBitmaps(int imagePosition, @NonNull List<Bitmap> mBitmapList) {
        BrowserAdapter adapter = new BrowserAdapter(mBitmapList);
        mViewPager.setAdapter(adapter);
        // The counter is set by hand because setCurrentItem fires onPageSelected only when the
        // page changes. Opening at index 0 would otherwise leave the counter unset.
        mToolBar.setMiddleText(imagePosition + 1 + "/" + mViewPager.getAdapter().getCount());
        mViewPager.setCurrentItem(imagePosition);
    }

    @Override
    public void showImages(int imagePosition, @NonNull List<String> imageList) {
        BrowserAdapter adapter = new BrowserAdapter(imageList);
        mViewPager.setAdapter(adapter);
        // Same steps as showBitmaps, but with strings that Glide loads page by page.
        mToolBar.setMiddleText(imagePosition + 1 + "/" + mViewPager.getAdapter().getCount());
        mViewPager.setCurrentItem(imagePosition);
    }

    @Override
    public void hideRight() {
        mToolBar.setRightTextVisable(View.GONE);
    }

    @Override
    public void showRightDelete() {
        mToolBar.setRightTextVisable(View.VISIBLE);
        mToolBar.setRightText("删除");
    }

    @Override
    public void replayResult(int currentPos) {
        Intent intent = new Intent();
        intent.putExtra(ImageBrowserPresenter.IMAGE_POSITION, currentPos);
        // The opener finds the chosen index under IMAGE_POSITION, with result code SHOW_CODE.
        getActivity().setResult(ImageBrowserPresenter.SHOW_CODE, intent);
        goBack();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "图片浏览";
    }

    /**
     * Pager adapter over a List<?>, so one class serves both Bitmap pages and string pages. It
     * builds a fresh PhotoView for each page it instantiates.
     */
    class BrowserAdapter extends PagerAdapter {

        private List<?> mData;
        View.OnClickListener mOnImageClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping an image closes the browser.
                goBack();
            }
        };

        BrowserAdapter(@NonNull List<?> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            // When Empty.isNotEmpty reports the list as empty, the pager gets zero pages.
            if (Empty.isNotEmpty(mData)) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView mImageView = new PhotoView(getActivity());
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
            // Bitmaps are shown directly. Any other element goes to Glide with a grey placeholder
            // and full disk caching.
            if (mData.get(position) instanceof Bitmap) {
                mImageView.setImageBitmap((Bitmap) mData.get(position));
            } else {
                Glide.with(getActivity())
                    .load(mData.get(position))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.placeholder_grey).dontAnimate())
                    .into(mImageView);
            }
            mImageView.setOnClickListener(mOnImageClickListener);
            // The page is added to the container and returned as itself, because isViewFromObject
            // matches by identity.
            container.addView(mImageView);
            return mImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the pager drop off-screen pages. The PhotoView is rebuilt if
            // the page comes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
