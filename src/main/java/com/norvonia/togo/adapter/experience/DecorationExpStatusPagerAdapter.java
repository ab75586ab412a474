/*
 * Pager adapter that builds one DecorationExpStatusFragment per path and titles each page from a
 * parallel list of titles. getItemPosition always answers POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page.
 */
package com.norvonia.togo.adapter.experience;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.norvonia.togo.fragment.DecorationExpStatusFragment;

import java.util.List;

/**
 * 装修达人 viewpager adapter
 */
@Deprecated
public class DecorationExpStatusPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Parallel lists: the path and the title at index i belong to the same page.
     */
    private List<String> ListPath, listTitle;

    public DecorationExpStatusPagerAdapter(FragmentManager fragmentManager, List<String> list, List<String> listTitle) {
        super(fragmentManager);
        this.ListPath = list;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        // A new fragment is built from the path at index i whenever the pager needs this page
        // created.
        fragment = DecorationExpStatusFragment.newInstance(ListPath.get(i));
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from the paths alone, so listTitle must be at least as long.
        return ListPath.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //防止删除条目notifyDataSetChanged无效的问题
        return PagerAdapter.POSITION_NONE;
    }

}
