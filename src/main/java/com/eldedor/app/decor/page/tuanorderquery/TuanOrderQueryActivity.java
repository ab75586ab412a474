/*
 * Hosts the order list as three swipeable tabs: all, ordered and charged back. onCreate builds one
 * fragment per order type, links each to its own presenter, and hands them with their titles to a
 * pager adapter that the TabLayout then mirrors. The screen reports page start and end to
 * Statistics from onResume and onPause under one page name.
 */
package com.eldedor.app.decor.page.tuanorderquery;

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
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.ArrayList;
import java.util.List;

public class TuanOrderQueryActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbarDiscount;
    /**
     * The same name goes to onPageStart and onPageEnd so the two events pair up.
     */
    private final String pageName = "家装节定单列表页";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_query);
        ButterKnife.bind(this);

        // The toolbar's left icon closes the screen.
        mToolbarDiscount.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });

        // Titles and types are matched by index. The adapter takes its page count from the
        // fragment list and reads titles by the same position, so a type without a title would
        // throw ArrayIndexOutOfBoundsException.
        String[] titles = new String[]{"全部", "已下单", "已退单"};
        List<TuanOrderQueryContract.OrderType> types = new ArrayList<TuanOrderQueryContract.OrderType>() {
            {
                add(TuanOrderQueryContract.OrderType.ALL);
                add(TuanOrderQueryContract.OrderType.ORDERED);
                add(TuanOrderQueryContract.OrderType.CHARGEBACK);
            }
        };

        ArrayList<TuanOrderQueryFragment> fragments = new ArrayList<>();
        for (TuanOrderQueryContract.OrderType type : types) {
            TuanOrderQueryFragment fragment = new TuanOrderQueryFragment();
            // The presenter gets the fragment as its view and the fragment gets the presenter, so
            // the pair is wired before the pager shows it.
            fragment.setPresenter(new TuanOrderQueryPresenter(fragment, type));
            fragments.add(fragment);
        }
        OrderQueryFragmentAdapter orderQueryFragmentAdapter = new OrderQueryFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(orderQueryFragmentAdapter);
        // Tabs are created from the adapter's page titles, so the adapter has to be set before
        // this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.under_line_orange));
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

    private class OrderQueryFragmentAdapter extends FragmentPagerAdapter {
        private String[] mCouponListTitles;
        private ArrayList<TuanOrderQueryFragment> mFragmentArrayList;

        private OrderQueryFragmentAdapter(FragmentManager fm, String[] keyArray, ArrayList<TuanOrderQueryFragment> mFragmentArrayList) {
            super(fm);
            this.mCouponListTitles = keyArray;
            this.mFragmentArrayList = mFragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one, so position 0 is always the
            // ALL tab.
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
