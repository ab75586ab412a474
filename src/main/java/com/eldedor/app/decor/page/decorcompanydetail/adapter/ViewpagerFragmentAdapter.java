/*
 * Serves the fragments and titles in the order they were added, so the page at index i has the
 * i-th fragment and the i-th title.
 */
package com.eldedor.app.decor.page.decorcompanydetail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The company detail's tabs: one fragment per page, titled as added.
 */
public class ViewpagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * mFragments and mTitles are parallel lists. addFragment and clearData always change both
     * together, which keeps the same index valid in each.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public ViewpagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    /**
     * The pager sees the emptied lists only after notifyDataSetChanged is called on this adapter.
     */
    public void clearData() {
        mFragments.clear();
        mTitles.clear();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page's fragment here only when its FragmentManager does
        // not already hold a fragment for that position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
