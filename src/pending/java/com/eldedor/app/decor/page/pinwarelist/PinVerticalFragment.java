/*
 * Shows ware categories as a vertical tab strip beside a vertical pager, one VerticalFragment with
 * its own VerticalPresenter per type title. A PinVerticalPresenter fetches the data and calls
 * showWare. showWare builds the pages, restores the last selected tab from the static mPosition
 * and keeps it updated as pages change.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.pinwarelist.view.VerticalTabLayout;
import com.eldedor.app.decor.page.pinwarelist.view.VerticalViewPager;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.ArrayList;
import java.util.List;

//竖向的页面
public class PinVerticalFragment extends BaseFragment<PinWareListContract.VerticalPresenter> implements PinWareListContract.VerticalView {
    @BindView(R.id.layout_tab_pin_list)
    VerticalTabLayout mTabLayoutVertical;
    @BindView(R.id.vertical_viewpager_pin_list)
    VerticalViewPager mViewPagerPin;
    private ArrayList<String> mTitleList;
    private ArrayList<VerticalFragment> mFragmentArrayList;
    private PinWareListContract.VerticalPresenter mVerticalPresenter;
    /**
     * Static, so the last selected page is shared by every instance and outlives this fragment. A
     * newly created PinVerticalFragment reopens on that page.
     */
    public static int mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_ware_vertical_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mVerticalPresenter=new PinVerticalPresenter(this);
        return view;
    }

    @Override
    public void showWare(PinWareSortListBean pinWareSortListBean) {
        mTitleList = new ArrayList<>();
        mFragmentArrayList = new ArrayList<>();
        mTitleList.addAll(pinWareSortListBean.getTypes());
        for (int i = 0; i < mTitleList.size(); i++) {
            VerticalFragment mPinWareFragment = new VerticalFragment();
            // The index i makes page i show category i of the list the child presenter fetches.
            VerticalPresenter presenter = new VerticalPresenter(mPinWareFragment, i);
            mPinWareFragment.setPresenter(presenter);
            mFragmentArrayList.add(mPinWareFragment);
        }
        // This adapter takes the fragments before the titles, the reverse of the horizontal one.
        VerticalFragmentAdapter mFragmentAdamMine = new VerticalFragmentAdapter(getChildFragmentManager(), mFragmentArrayList, mTitleList);
        mViewPagerPin.setAdapter(mFragmentAdamMine);
        mTabLayoutVertical.setupWithViewPager(mViewPagerPin);
        // Up to 16 pages on each side of the current one stay alive, so switching among that many
        // categories does not rebuild their fragments.
        mViewPagerPin.setOffscreenPageLimit(16);
        // The saved index is checked against the category count; for example, a saved 5 with only
        // 3 categories falls back to tab 0.
        if (mPosition < pinWareSortListBean.getWareSort().size()) {
            mTabLayoutVertical.setTabSelected(mPosition);
        }else {
            mTabLayoutVertical.setTabSelected(0);
        }
        // The listener keeps the vertical tab strip in step with swipes and stores the page in the
        // static mPosition for the next showWare.
        mViewPagerPin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayoutVertical.setTabSelected(position);
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    private class VerticalFragmentAdapter extends FragmentPagerAdapter {
        private List<VerticalFragment> mPinWareFragments;
        private List<String> mTitleList;


        VerticalFragmentAdapter(FragmentManager fm, List<VerticalFragment> pinWareFragmentArrayList, List<String> title) {
            super(fm);
            mPinWareFragments = pinWareFragmentArrayList;
            mTitleList = title;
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
            return mTitleList.get(position);
        }
    }
}
