/*
 * Shows three guide pages in a ViewPager whose adapter reports Integer.MAX_VALUE pages, mapping
 * every position onto the three real pages with modulo 3 so swiping forward never ends. The
 * indicator is given the real page count and the reduced position, so it always shows three dots.
 * render runs only when the presenter asks for it, and it creates the adapter, the indicator
 * handler and the page listener. Page changes reach the presenter as 0 to 2. Skip, login and
 * register clicks go to the presenter and are then tracked with GIO using a 1-based screen number.
 */
package com.eldedor.app.decor.page.guidance;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.widget.view.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GuidanceFragment extends BaseFragment<GuidanceContract.Presenter> implements GuidanceContract.View {

    private static final int SCROLL_DISTANCE = 100;

    @BindView(R.id.ac_guide_pager)
    ViewPager mViewPager;
    @BindView(R.id.ac_guide_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.tv_wait)
    TextView mTvWait;

    /**
     * The adapter is null until render runs, and the indicator's position handler reads it on
     * every call.
     */
    GuidanceAdapter mGuidanceAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guidance, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void render() {
        // The list order defines the real positions 0, 1 and 2 used by the modulo arithmetic
        // throughout this class.
        mGuidanceAdapter = new GuidanceAdapter(Arrays.asList(
                new GuidanceAdapter.Guidance("团购优质建材家具", "一站式购齐，平台服务保障", R.drawable.guidance01),
                new GuidanceAdapter.Guidance("严选装修好品牌", "业主口碑推荐，少花钱买好货", R.drawable.guidance02),
                new GuidanceAdapter.Guidance("精选装修知识库", "海量经验美图，一键轻松获取", R.drawable.guidance03)
        ));
        mViewPager.setAdapter(mGuidanceAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mCircleIndicator.setPagePositionHandler(new CircleIndicator.PagePositionHandler() {
            @Override
            public int handlePagePosition(int position) {
                // For example, pager position 7 maps to dot 7 % 3 = 1, the second page.
                return position % mGuidanceAdapter.getRealCount();
            }

            @Override
            public int handlePageCount(int count) {
                return mGuidanceAdapter.getRealCount();
            }
        });
        mCircleIndicator.configureIndicator(R.drawable.dot_guide_0);
        mCircleIndicator.attachToViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // The hard-coded 3 must match the number of pages built in render, as must the
                // same constant in getRealPagerPosition and instantiateItem.
                int realPosition = position % 3;
                // The indicator background is reset before the selected dot is set, and the
                // presenter receives the same 0-based position, which it uses for its login event
                // name.
                mCircleIndicator.setIndicatorBackgroundResId(R.drawable.dot_guide_0);
                mCircleIndicator.setSelectColor(realPosition);
                mPresenter.onPageSelected(realPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });

    }

    /**
     * 点击跳过
     */
    @OnClick(R.id.tv_wait)
    void clickWait() {
        mPresenter.clickSkip();
        GIO.track(GIO.EVENT_GUIDANCE_SKIP, new ArrayMap<String, Object>() {
            {
                // The screen number is 1-based, so the first page is reported as "第1屏".
                put("screen_number", String.format(Locale.CHINA, "第%d屏", getRealPagerPosition()));
            }
        });
    }

    /**
     * 点击登录
     */
    @OnClick(R.id.tv_login)
    void clickLogin() {
        mPresenter.clickLogin();
        GIO.track(GIO.EVENT_GUIDANCE_LOGIN, new ArrayMap<String, Object>() {
            {
                put("screen_number", String.format(Locale.CHINA, "第%d屏", getRealPagerPosition()));
            }
        });
    }

    /**
     * 点击注册
     */
    @OnClick(R.id.tv_register)
    void clickRegister() {
        mPresenter.clickRegister();
        GIO.track(GIO.EVENT_GUIDANCE_REGISTER, new ArrayMap<String, Object>() {
            {
                put("screen_number", String.format(Locale.CHINA, "第%d屏", getRealPagerPosition()));
            }
        });
    }

    private int getRealPagerPosition() {
        // For example, current item 5 gives 5 % 3 + 1 = 3, the third screen.
        return mViewPager.getCurrentItem() % 3 + 1;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "引导图";
    }

    /**
     * Stores one view per real page and hands the same view back for every pager position that
     * maps to that page.
     */
    private static class GuidanceAdapter extends PagerAdapter {

        private List<Guidance> mGuidanceDrawableList;
        /**
         * The view cache is pre-filled with nulls, one per page, so instantiateItem can test and
         * set each slot by index.
         */
        private List<View> mViews;

        GuidanceAdapter(List<Guidance> guidanceDrawableList) {
            this.mGuidanceDrawableList = guidanceDrawableList;
            mViews = new ArrayList<>(guidanceDrawableList.size());
            for (int i = 0; i < mGuidanceDrawableList.size(); i++) {
                mViews.add(null);
            }
        }

        int getRealCount() {
            return mGuidanceDrawableList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE makes the pager behave as practically endless; the real page is
            // always recovered with position % 3.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page view is inflated, filled and added to the container only the first time
            // its real position is needed. Later positions with the same remainder return the
            // cached view.
            int realPosition = position % 3;
            View view;
            if (mViews.get(realPosition) == null) {
                Guidance guidance = mGuidanceDrawableList.get(realPosition);
                LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
                view = layoutInflater.inflate(R.layout.list_item_guidance, container, false);
                Glide.with(container.getContext())
                        .load(guidance.getDrawableRes())
                        .into((ImageView) view.findViewById(R.id.list_item_img_guide));
                ((TextView) view.findViewById(R.id.tv_guidance_title)).setText(guidance.getTitle());
                ((TextView) view.findViewById(R.id.tv_guidance_sub_title)).setText(guidance.getSubTitle());

                mViews.set(realPosition, view);
                // The view is added only once, because it never leaves the container. Adding a
                // view that already has a parent throws IllegalStateException.
                container.addView(view);
            } else {
                view = mViews.get(realPosition);
            }
            return view;
        }

        /**
         * Leaving views attached here is what allows instantiateItem to reuse the cached views
         * without adding them again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // do nothing
        }

        /**
         * Holds one page's title, subtitle and image resource; instantiateItem reads them through
         * the getters.
         */
        public static class Guidance {
            @DrawableRes
            public int mDrawableRes;
            public String mTitle;
            public String mSubTitle;

            public Guidance(String title, String subTitle, int drawableRes) {
                this.mTitle = title;
                this.mSubTitle = subTitle;
                this.mDrawableRes = drawableRes;
            }

            public String getTitle() {
                return mTitle;
            }

            public void setTitle(String title) {
                this.mTitle = title;
            }

            public String getSubTitle() {
                return mSubTitle;
            }

            public void setSubTitle(String subTitle) {
                this.mSubTitle = subTitle;
            }

            @DrawableRes
            public int getDrawableRes() {
                return mDrawableRes;
            }

            public void setDrawableRes(@DrawableRes int drawableRes) {
                this.mDrawableRes = drawableRes;
            }
        }
    }
}
