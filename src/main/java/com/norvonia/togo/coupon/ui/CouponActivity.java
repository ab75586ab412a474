/*
 * Shows the user's coupons in three swipeable tabs (unused, used, expired) under a title bar, with
 * a side drawer for choosing a category. onCreate sets the layout, binds views through
 * ButterKnife, then builds the pager and tabs. Tapping the category icon or label opens the
 * drawer. Picking an entry closes it, posts a CouponEvent carrying a category code on the default
 * EventBus, and swaps the header between icon and category label. Fragments registered on the bus,
 * such as CouponFragment, reload their lists when that event arrives.
 */
package com.norvonia.togo.coupon.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvonia.togo.R;
import com.norvonia.togo.event.CouponEvent;
import com.norvonia.togo.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends AppCompatActivity {

    /**
     * These fields are package-visible so the binder can write them; they are filled by
     * ButterKnife.bind in onCreate and nulled by unbind in onDestroy, so they are only valid
     * between those calls.
     */
    @Bind(R.id.common_bar_title)
    TextView title;
    @Bind(R.id.ac_coupon_tablayout)
    TabLayout ac_coupon_tablayout;
    @Bind(R.id.ac_coupon_viewpager)
    ViewPager ac_coupon_viewpager;
    @Bind(R.id.coupon_category_image)
    ImageView coupon_category_image;
    @Bind(R.id.coupon_category_text)
    TextView coupon_category_text;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @Bind(R.id.drawer)
    View drawer;

    private boolean isOpen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks views up in the
        // inflated layout and fails on any missing required id; title and the other fields stay
        // null until bind runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        title.setText("我的优惠券");
        isOpen = false;
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        coupon_category_image.setVisibility(View.VISIBLE);
        // With a limit of 3 and only three pages, pages 1 and 2 are both within reach of page 0,
        // so all three fragment views stay alive while swiping.
        ac_coupon_viewpager.setOffscreenPageLimit(3);
        setupViewPager(ac_coupon_viewpager);

        // setupWithViewPager below removes existing tabs and recreates them from the adapter's
        // getPageTitle, so the labels shown come from the titles given in setupViewPager.
        ac_coupon_tablayout.addTab(ac_coupon_tablayout.newTab().setText("未使用"));
        ac_coupon_tablayout.addTab(ac_coupon_tablayout.newTab().setText("已使用"));
        ac_coupon_tablayout.addTab(ac_coupon_tablayout.newTab().setText("已过期"));
        ac_coupon_tablayout.setupWithViewPager(ac_coupon_viewpager);
        CommonUtils.setIndicatorMargin(CouponActivity.this, ac_coupon_tablayout, 30);
    }


    /**
     * Insertion order fixes page positions: 0 unused, 1 used, 2 expired, matching the tab order.
     */
    private void setupViewPager(ViewPager mViewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CouponFragment(), "未使用");
        adapter.addFragment(new HasUseCouponFragment(), "已使用");
        adapter.addFragment(new OverdueCouponFragment(), "已过期");
        mViewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so index i
     * in one matches index i in the other; a position at or beyond getCount makes getItem or
     * getPageTitle throw IndexOutOfBoundsException.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Adding after setAdapter without notifyDataSetChanged changes getCount behind ViewPager's
         * back, which ViewPager rejects with an exception once it notices.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
         * position yet, so the stored instance is used the first time a page is built.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    @OnClick(R.id.common_bar_back)
    void common_bar_back() {
        // finish runs first, then overridePendingTransition replaces the closing animation: 0
        // means no animation for the screen coming back, and slide_right_out plays on this one.
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @OnClick(R.id.coupon_category_image)
    void coupon_category_image() {
        // Guards against drawer being null, as it is after unbind; the icon and the label open the
        // same drawer.
        if (drawer != null)
            drawer_layout.openDrawer(drawer);
    }

    @OnClick(R.id.coupon_category_text)
    void coupon_category_text() {
        if (drawer != null)
            drawer_layout.openDrawer(drawer);
    }

    /**
     * Every case closes the drawer, posts CouponEvent with a category code from "0" to "7", and
     * updates the header. Code "0" (quanbu) shows the icon and hides the label. Every other code
     * shows the label with that category's name and hides the icon; for example, tapping weiyu
     * posts "2" and sets the label to 卫浴·瓷砖.
     */
    @OnClick({R.id.quanbu, R.id.sheji, R.id.weiyu, R.id.diban, R.id.diaoding, R.id.yigui, R.id.chudian, R.id.jiaju})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.quanbu:
                drawer_layout.closeDrawer(drawer);
                // Posting from the UI thread runs onEventMainThread subscribers before post
                // returns, so CouponFragment starts its reload before the header changes.
                EventBus.getDefault().post(new CouponEvent("0"));
                coupon_category_image.setVisibility(View.VISIBLE);
                coupon_category_text.setVisibility(View.GONE);
                break;
            case R.id.sheji:
                drawer_layout.closeDrawer(drawer);
                coupon_category_text.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CouponEvent("1"));
                coupon_category_image.setVisibility(View.GONE);
                coupon_category_text.setText("装修·设计");
                break;
            case R.id.weiyu:
                drawer_layout.closeDrawer(drawer);
                coupon_category_text.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CouponEvent("2"));
                coupon_category_image.setVisibility(View.GONE);
                coupon_category_text.setText("卫浴·瓷砖");
                break;
            case R.id.diban:
                drawer_layout.closeDrawer(drawer);
                coupon_category_text.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CouponEvent("3"));
                coupon_category_image.setVisibility(View.GONE);
                coupon_category_text.setText("地板·木门");
                break;
            case R.id.diaoding:
                drawer_layout.closeDrawer(drawer);
                coupon_category_text.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CouponEvent("4"));
                coupon_category_image.setVisibility(View.GONE);
                coupon_category_text.setText("橱柜·吊顶");
                break;
            case R.id.yigui:
                drawer_layout.closeDrawer(drawer);
                coupon_category_text.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CouponEvent("5"));
                coupon_category_image.setVisibility(View.GONE);
                coupon_category_text.setText("衣柜·家具");
                break;
            case R.id.chudian:
                drawer_layout.closeDrawer(drawer);
                coupon_category_text.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CouponEvent("6"));
                coupon_category_image.setVisibility(View.GONE);
                coupon_category_text.setText("厨电·家电");
                break;
            case R.id.jiaju:
                drawer_layout.closeDrawer(drawer);
                coupon_category_text.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CouponEvent("7"));
                coupon_category_image.setVisibility(View.GONE);
                coupon_category_text.setText("家居·软装");
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // unbind nulls the bound view fields, so any callback arriving later that touches them
        // would see null.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
