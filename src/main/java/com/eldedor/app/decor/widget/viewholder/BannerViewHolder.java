/*
 * Builds a banner header whose images are loaded through GlideImageLoader, with a fixed height
 * given in dp and either rounded or square corners. createView must run, directly or through
 * getView, before the setters, because they all use the bound mBanner.
 */
package com.eldedor.app.decor.widget.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.banner)
    Banner mBanner;
    private int mHeight;
    private final boolean mHaveCorner;

    /**
     * Keeps the corner radius from the layout; only passing haveCorner as false flattens the
     * corners.
     */
    public BannerViewHolder(Activity activity, int height) {
        this(activity, height, true);
    }

    public BannerViewHolder(Activity activity, int height, boolean haveCorner) {
        super(activity);
        this.mHeight = height;
        this.mHaveCorner = haveCorner;
    }

    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_banner_viewholder, null);
        mUnbinder = ButterKnife.bind(this, mView);
        // Square corners come from setting the wrapping CardView's radius to zero; otherwise the
        // radius from the layout stays.
        if (!mHaveCorner) {
            CardView layoutRound = (CardView) mView.findViewById(R.id.layout_round);
            layoutRound.setRadius(0);
        }
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // The stored height is in dp and is converted to pixels by DimensionKit, so the banner's
        // pixel height follows the screen density.
        layoutParams.height = DimensionKit.dp2px(mActivity, mHeight);
        mBanner.setLayoutParams(layoutParams);
        mBanner.setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(7);
        return mView;
    }

    public void setBannerUrlList(List<String> bannerUrlList) {
        // Each call replaces the image list and restarts the banner.
        mBanner.setImages(bannerUrlList).start();
    }

    public void setOnClickListener(OnBannerListener listener) {
        mBanner.setOnBannerListener(listener);
    }

    public void setBannerAuto(boolean isAuto) {
        mBanner.isAutoPlay(isAuto);
    }

}
