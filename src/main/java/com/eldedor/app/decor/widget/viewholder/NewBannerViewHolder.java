/*
 * Builds a banner header that shows neighbouring pages inside its side padding, scales pages with
 * a page transformer, and draws each image rounded through its own loader. createView must run
 * before the setters, because they use the bound views. Each page change updates a
 * BannerIndicatorView first and then goes to an optional listener, which is read at every event.
 * Auto play starts when the view is attached to a window and stops when it is detached.
 */
package com.eldedor.app.decor.widget.viewholder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.image.AspectRatioImageView;
import com.eldedor.app.decor.widget.layout.AspectRatioLayout;
import com.eldedor.app.decor.widget.view.BannerIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

public class NewBannerViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.layout_banner)
    AspectRatioLayout mLayoutBanner;
    @BindView(R.id.indicator_banner)
    BannerIndicatorView mBannerIndicator;

    private float mRatio;

    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Auto play delay, set back in place after the zero-delay start on attach.
     */
    public static final int DELAY_TIME = 5000;

    /**
     * Vertical padding in dp around the pages; it is converted to pixels for the banner and also
     * counted in the container's height.
     */
    private final int mPaddingTop = 6;
    private final int mPaddingBottom = 12;

    public NewBannerViewHolder(Activity activity, float ratio) {
        super(activity);
        mRatio = ratio;
    }

    public View createView() {
        return createView(0);
    }

    public View createView(float corner) {
        mView = View.inflate(mActivity, R.layout.layout_banner_viewholder_new, null);
        mUnbinder = ButterKnife.bind(this, mView);
        // The container ratio comes from the image ratio plus the vertical padding. For a ratio of
        // 2: 335 / 2 + 6 + 12 = 185.5, and 375 / 185.5 is about 2.02.
        float divideNum = (float) 335 / mRatio + mPaddingTop + mPaddingBottom;
        float aspectRatio =  (float) 375 / divideNum;
        mLayoutBanner.setAspectRatio(aspectRatio);

        mBanner.setDelayTime(DELAY_TIME);
        mBanner.setBannerStyle(0);
        mBanner.setImageLoader(new BannerImageLoader(corner, mRatio));
        // The side padding is 20 dp, and the top and bottom use the fields above, each scaled by
        // density and rounded. At density 3 this gives 60, 18, 60 and 36 px.
        float density = mActivity.getResources().getDisplayMetrics().density;
        mBanner.setPadding(Math.round(20 * density), Math.round(mPaddingTop * density),
                Math.round(20 * density), Math.round(mPaddingBottom * density));
        // Turning off clipping to the padding and to the children lets neighbouring pages show
        // inside the side padding.
        mBanner.setClipToPadding(false);
        mBanner.setClipChildren(false);
        mBanner.setPageTransformer(true, new BannerPageTransformer());
        // Scroll and selection update the indicator before the outside listener is called; scroll
        // state changes reach only the outside listener.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mBannerIndicator.onPageScrolled(position, positionOffset);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mBannerIndicator.onPageSelected(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        mBanner.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE | ViewGroup.PERSISTENT_SCROLLING_CACHE);

        // start auto play once attached to window, stop it when detached
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Auto play starts with the delay briefly set to zero, then DELAY_TIME is restored
                // for later use.
                mBanner.setDelayTime(0);
                mBanner.startAutoPlay();
                mBanner.setDelayTime(DELAY_TIME);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mBanner.stopAutoPlay();
            }
        });

        return mView;
    }

    public void setBannerUrlList(List<String> bannerUrlList) {
        // When Empty.isEmpty reports the list empty, returns and leaves the previous images and
        // indicator count in place.
        if (Empty.isEmpty(bannerUrlList)) {
            return; // empty url list, not draw banner view
        }
        // The page limit is one more than the image count, so three images give a limit of 4 and
        // an indicator count of 3.
        mBanner.setOffscreenPageLimit(bannerUrlList.size() + 1);
        mBannerIndicator.setIndicatorCount(bannerUrlList.size());
        mBanner.setImages(bannerUrlList).start();
    }

    public void setOnClickListener(OnBannerListener listener) {
        mBanner.setOnBannerListener(listener);
    }

    public void setBannerAuto(boolean isAuto) {
        mBanner.isAutoPlay(isAuto);
    }

    public void stopAutoPlay() {
        mBanner.stopAutoPlay();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    static class BannerPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.9f;

        @Override
        public void transformPage(View view, float position) {
            Log.d("TEST", "tag:" + ((ViewGroup) view).getChildAt(0).getTag() + " position：" + position);
            if (-2 < position && position <= -1) { // (-2, -1]
                // This page is out of our view's boundary.
                view.setAlpha(0);
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationX(0);
            } else if (-1 <= position && position < 0) { // [-1,0)
                // This page is in the left page
                view.setAlpha(1);
                // At -0.5 the scale is 1 - 0.5 * 0.1 = 0.95, and the page shifts left by 5% of its
                // width.
                view.setScaleX(1 - (-position) * (1 - MIN_SCALE));
                view.setScaleY(1 - (-position) * (1 - MIN_SCALE));
                view.setTranslationX(view.getWidth() * 0.1f * position);
            } else if (0 <= position && position <= 1) { // [0, 1]
                // This page is the main page
                view.setAlpha(1);
                // At 0.5 the scale is also 0.95 and the page shifts left by half its width; at 1
                // the scale is 0.9 and the shift is a full width.
                view.setScaleX(1 - position * (1 - MIN_SCALE));
                view.setScaleY(1 - position * (1 - MIN_SCALE));
                view.setTranslationX(-view.getWidth() * position);
            } else if (1 < position && position < 2) { // (1, 2)
                // This page is outside our boundary.
                view.setAlpha(0);
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationX(0);
            }
        }
    }

    /**
     * Builds each page as a CardView holding an AspectRatioImageView, and loads the page's image
     * into it with Glide.
     */
    class BannerImageLoader implements ImageLoaderInterface<View> {

        private ViewOutlineProvider mOutlineProvider;
        private final float mRadiusDp;
        private final float mRatio;

        public BannerImageLoader(float radius, float ratio) {
            mRadiusDp = radius;
            mRatio = ratio;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mOutlineProvider = new ViewOutlineProvider() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The radius is converted from dp again at every outline request; the 0.2
                        // alpha sets how strongly the outline's shadow is drawn.
                        int radiusPx = (int) DimensionKit.dp2px(view.getContext(), mRadiusDp);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
                        outline.setAlpha(0.2f);
                    }
                };
            }
        }

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // Works on the view that createImageView returned, so it needs the img_item child from
            // that layout.
            AspectRatioImageView imageV = (AspectRatioImageView) imageView.findViewById(R.id.img_item);
            imageV.setAspectRatio(mRatio);
            Glide.with(context).load(path).apply(new RequestOptions()
                    .placeholder(R.drawable.placeholder_grey)
                    .error(R.drawable.placeholder_grey)
                    .transforms(new CenterCrop(),
                            new RoundedCorners((int) DimensionKit.dp2px(context, mRadiusDp)))
            ).into(imageV);
        }

        @Override
        public View createImageView(Context context) {
            // The root of the item layout must be a CardView for this cast to work.
            CardView imageView = (CardView) View.inflate(context, R.layout.layout_banner_item_view, null);
            AspectRatioImageView imageV = imageView.findViewById(R.id.img_item);
            imageV.setAspectRatio(mRatio);
            imageView.setRadius(DimensionKit.dp2px(context, mRadiusDp));

            // Replaces the card's outline so its shadow uses this provider's rounded rectangle and
            // alpha.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mOutlineProvider != null) {
                    imageView.setOutlineProvider(mOutlineProvider);
                }
            }

            return imageView;
        }
    }
}
