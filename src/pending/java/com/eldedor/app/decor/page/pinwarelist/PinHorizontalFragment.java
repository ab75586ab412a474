/*
 * Shows ware categories as swipeable tabs. A PinHorizontalPresenter fetches the category data and
 * calls showWare. showWare builds one HorizontalFragment per type title, each with its own
 * HorizontalPresenter holding the tab index, and hands them to a pager whose titles feed the tab
 * layout. showWare uses the bound views, so it relies on onCreateView having run.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.ArrayList;
import java.util.List;

//横向适配器的fragment
public class PinHorizontalFragment extends BaseFragment<PinWareListContract.HorizontalPresenter> implements PinWareListContract.HorizontalView {
    @BindView(R.id.layout_tab_pin_vertical)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_pin_vertical)
    ViewPager mViewPagerPin;
    private ArrayList<String> mTitleList;
    private ArrayList<HorizontalFragment> mFragmentArrayList;
    private PinWareListContract.HorizontalPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_ware_horizontal, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The presenter keeps this fragment as its view and calls showWare and
        // hideLoadingIndicator on it.
        mPresenter=new PinHorizontalPresenter(this);
        return view;
    }

    @Override
    public void showWare(PinWareSortListBean pinWareSortListBean) {
        // Fresh lists on each call mean that a repeated showWare replaces the tabs instead of
        // adding to them.
        mTitleList = new ArrayList<>();
        mFragmentArrayList = new ArrayList<>();
        mTitleList.addAll(pinWareSortListBean.getTypes());
        for (int i = 0; i < mTitleList.size(); i++) {
            HorizontalFragment mPinWareFragment = new HorizontalFragment();
            // Each child presenter fetches the data again and picks entry i. Tab i therefore shows
            // the i-th category only while the types and the category list come in the same order.
            HorizontalPresenter presenter = new HorizontalPresenter(mPinWareFragment, i);
            mPinWareFragment.setPresenter(presenter);
            mFragmentArrayList.add(mPinWareFragment);
        }
        HorizontalFragmentAdapter mFragmentAdamMine = new HorizontalFragmentAdapter(getChildFragmentManager(), mTitleList, mFragmentArrayList);
        mViewPagerPin.setAdapter(mFragmentAdamMine);
        // Tabs are built from the adapter's page titles, so this has to follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPagerPin);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(),R.color.under_line_orange));
    }

    /**
     * Serves the prebuilt fragments by position. The page count comes from the fragment list,
     * which showWare makes the same length as the title list.
     */
    private class HorizontalFragmentAdapter extends FragmentPagerAdapter {
        private List<String> mTitle = new ArrayList<>();
        private List<HorizontalFragment> mPinWareFragments;


        HorizontalFragmentAdapter(FragmentManager fm, List<String> title, List<HorizontalFragment> pinWareFragmentArrayList) {
            super(fm);
            mTitle = title;
            mPinWareFragments = pinWareFragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            return mPinWareFragments.get(position);
        }

        @Override
        public int getCount() {
            return mPinWareFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }
}
