/*
 * Builds a three-tab coupon screen. onCreate binds the views and makes the toolbar's left button
 * close the screen. It then creates one CouponListFragment for each CouponType, gives each one its
 * own CouponListPresenter for that type, and hands the fragments and tab titles to a private
 * FragmentPagerAdapter on the ViewPager. The TabLayout takes its tabs from that pager. onResume
 * and onPause report the same page name to Statistics as page start and page end.
 */
package com.eldedor.app.decor.page.couponlist;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券界面
 */
public class CouponListActivity extends EldedorActivity {

    @BindView(R.id.toolbar_discount_paper_activity)
    TogoToolbar mToolbarDiscount;
    @BindView(R.id.viewpager_discount_paper)
    ViewPager mViewPager; // viewPager用于作为三个子fragment的容器
    @BindView(R.id.tab_layout_discount_paper)
    TabLayout mTabLayout;

    /**
     * The same string goes to both onPageStart and onPageEnd, so each visible period is reported
     * as a matching start and end pair.
     */
    private final String pageName = "优惠券列表页";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_paper);
        // Must run after setContentView so the three bound views can be found in the window's view
        // tree.
        ButterKnife.bind(this);

        mToolbarDiscount.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });

        // Titles are read by pager position in getPageTitle, so their order must match
        // couponTypeList below: position 0 is UNUSED, 1 is USED and 2 is EXPIRED.
        String[] couponTitles = new String[] {"未使用", "已使用", "已过期"};;

        List<CouponListContract.CouponType> couponTypeList = new ArrayList<CouponListContract.CouponType>() {{
            add(CouponListContract.CouponType.UNUSED);
            add(CouponListContract.CouponType.USED);
            add(CouponListContract.CouponType.EXPIRED);
        }};

        CouponListFragment couponListFragment;
        ArrayList<CouponListFragment> couponListFragmentArrayList = new ArrayList<>();
        // Each fragment and its presenter reference each other. The presenter receives the
        // fragment as its view, and the fragment receives the presenter through setPresenter
        // before the adapter ever shows it.
        for (CouponListContract.CouponType couponType : couponTypeList) {
            couponListFragment = new CouponListFragment();
            couponListFragment.setPresenter(new CouponListPresenter(couponListFragment, couponType));
            couponListFragmentArrayList.add(couponListFragment);
        }
        CouponListFragmentAdapter adapter = new CouponListFragmentAdapter(getSupportFragmentManager(), couponTitles, couponListFragmentArrayList);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive. From page 0, pages 1 and 2 are
        // both within two steps, so switching tabs never destroys a fragment's view.
        mViewPager.setOffscreenPageLimit(2);
        // Tabs are created from the adapter's count and getPageTitle, so the tabs follow the
        // pager's page order.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(CouponListActivity.this, R.color.under_line_orange));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Statistics.INSTANCE.onPageStart(pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Statistics.INSTANCE.onPageEnd(pageName);
    }

    /**
     * getCount comes from the fragment list, and getPageTitle indexes the titles array by the same
     * position. The array must therefore hold at least as many entries as the list, or an
     * ArrayIndexOutOfBoundsException follows.
     */
    private class CouponListFragmentAdapter extends FragmentPagerAdapter {

        private String[] mCouponListTitles;
        private ArrayList<CouponListFragment> mFragmentArrayList;

        private CouponListFragmentAdapter(FragmentManager fm, String[] couponListTitles, ArrayList<CouponListFragment> fragmentArrayList) {
            super(fm);
            mCouponListTitles = couponListTitles;
            mFragmentArrayList = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCouponListTitles[position];
        }
    }
}
