/*
 * Builds the image carousel at the top of the detail page, with a page counter and an optional
 * overlay tag image. Unlike the other section holders, it stores its own activity, view and
 * unbinder. getView creates the view lazily on first request, and createView sizes the banner from
 * the dp height given to the constructor, then installs the Glide loader and a page listener.
 * setBannerUrlList starts the carousel and records the image count that the page listener uses to
 * write "n/total". unbind releases the bound views once.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.helper.view.GlideImageLoader;
import com.eldedor.app.decor.util.DisplayUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerViewHolder {

    @BindView(R.id.pin_detail_banner)
    Banner mBanner;

    @BindView(R.id.img_banner_tag)
    ImageView mImgBannerTag;

    @BindView(R.id.tv_pin_detail_banner_num)
    TextView mTextViewNum;

    /**
     * Image count from the last setBannerUrlList call; it stays 0 until then, and while it is 0
     * the counter text is left untouched.
     */
    private int mBannerSize;


    protected View mView;
    protected Activity mActivity;
    /**
     * Banner height in dp, converted to pixels in createView.
     */
    private int mHeight;
    private Unbinder mUnbinder;

    public BannerViewHolder(Activity activity, int height) {
        mActivity = activity;
        mHeight = height;
    }


    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_banner, null);
        mUnbinder = ButterKnife.bind(this, mView);
        //设置banner高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
        // The height given to the constructor, such as 200, goes through DisplayUtils.dp2px before
        // use; the cast requires the banner's parent in the layout to be a RelativeLayout.
        layoutParams.height = DisplayUtils.dp2px(mActivity, mHeight);
        mBanner.setLayoutParams(layoutParams);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());

        // 均无指示器
        mBanner.setBannerStyle(0);
        //添加页码监听
        mBanner.setOnPageChangeListener(mOnPageChangeListener);
        return mView;
    }

    public View getView() {
        // Inflation happens only on the first call; later calls return the same view.
        if (mView == null) {
            return createView();
        }
        return mView;
    }

    public void setBannerUrlList(List<String> imageUrls) {
        Logger.d(imageUrls);
        // The new list replaces the banner's images, and start begins showing them.
        mBanner.setImages(imageUrls)
                .start();
        mBannerSize = imageUrls.size();
    }

    public void setOnClickListener(OnBannerListener onBannerListener) {
        mBanner.setOnBannerListener(onBannerListener);
    }


    public void unbind() {
        // The guard makes a second call, or a call before createView, do nothing, so the binding's
        // one-time unbind is never repeated.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 页码监听器
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mBannerSize > 0) {
                // Position is zero-based, so the first of 5 images shows "1/5".
                mTextViewNum.setText(String.valueOf(position + 1) + "/" + String.valueOf(mBannerSize));
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 显示banner标签
     */
    public void showBannerTag(String url) {
        mImgBannerTag.setVisibility(View.VISIBLE);
        // The url passes through Format.formatImageUrl before Glide loads it into the tag view,
        // which has just been made visible.
        Glide.with(mActivity)
                .load(Format.formatImageUrl(url))
                .into(mImgBannerTag);
    }

    /**
     * 隐藏banner标签
     */
    public void hideBannerTag() {
        mImgBannerTag.setVisibility(View.GONE);
    }


    /**
     * 设置banner是否自动轮播
     */
    public void setBannerAuto(boolean auto) {
        mBanner.isAutoPlay(auto);
    }
}
