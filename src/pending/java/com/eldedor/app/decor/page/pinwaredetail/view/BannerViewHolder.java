/*
 * Shows the detail page's image carousel with a position counter and an optional overlay tag
 * image. It keeps its own activity and root view rather than inheriting them. getView creates the
 * view on first use, and createView sets the carousel height from the value given to the
 * constructor. setBannerUrlList supplies the images and the count that the counter divides by.
 * unbind releases the ButterKnife bindings.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;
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
import com.eldedor.app.decor.page.helper.view.GlideImageLoader;
import com.eldedor.app.decor.util.DisplayUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerViewHolder {

    protected Activity mActivity;
    protected View mView;
    @BindView(R.id.pin_detail_banner)
    Banner mBanner;
    @BindView(R.id.tv_pin_detail_banner_num)
    TextView mTextViewNum;
    @BindView(R.id.img_banner_tag)
    ImageView mImgBannerTag;

    private Unbinder mUnbinder;
    /**
     * This stays zero until setBannerUrlList runs, and the page listener writes no counter text
     * while it is zero.
     */
    private int mBannerSize;
    /**
     * The carousel height in dp, converted to pixels in createView.
     */
    private int mHeight;

    /**
     * The counter is written while the page scrolls, as position plus one over the image count.
     * For example, position 0 with 4 images shows "1/4", and position 2 shows "3/4".
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mBannerSize > 0) {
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


    public BannerViewHolder(Activity activity,int height) {
        mActivity = activity;
        mHeight = height;
    }

    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_banner, null);
        mUnbinder = ButterKnife.bind(this, mView);
        //动态修改banner高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(mActivity, mHeight);
        mBanner.setLayoutParams(layoutParams);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerStyle(0);
        mBanner.setOnPageChangeListener(mOnPageChangeListener);
        return mView;
    }

    public View getView() {
        // Repeated calls return the same view, so inflation and binding run once per holder unless
        // createView is called directly.
        return mView == null ? createView() : mView;
    }

    /**
     * Requires the view to exist, because mBanner is used directly. An empty list leaves
     * mBannerSize at zero, so the counter text is never set.
     */
    public void setBannerUrlList(List<String> bannerUrlList) {
        Logger.d(bannerUrlList);
        mBanner.setImages(bannerUrlList).start();
        mBannerSize = bannerUrlList.size();
    }

    public void setOnClickListener(OnBannerListener bannerListener) {
        mBanner.setOnBannerListener(bannerListener);
    }
    /**
     * mUnbinder is cleared after use, so later calls skip unbinding and do not reach ButterKnife's
     * already-cleared exception.
     */
    public void unbind(){
        if(mUnbinder!=null){
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * The overlay becomes visible before its image has loaded; hideBannerTag hides it again but
     * does not clear the image.
     */
    public void showBannerTag(String bannerTag){
        mImgBannerTag.setVisibility(View.VISIBLE);
        Glide.with(mActivity).load(bannerTag).into(mImgBannerTag);
    }

    public void hideBannerTag(){
        mImgBannerTag.setVisibility(View.GONE);
    }

    public void setBannerAuto(boolean isAuto) {
        mBanner.isAutoPlay(isAuto);
    }
}
