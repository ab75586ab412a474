/*
 * Pages the live screen's fragments and titles each page from the live_content_tabs string array,
 * which is read once at construction. Titles match pages by index only.
 */
package com.norvonia.togo.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvonia.togo.R;

import java.util.List;

/**
 * 直播页的三个标签页 (聊天, 简介, 优惠券), 标题取自 live_content_tabs, 顺序与页一致
 */
public class LiveContentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public LiveContentAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // getPageTitle indexes this array directly, so an array shorter than the fragment list
        // throws ArrayIndexOutOfBoundsException for the extra pages.
        this.titles = context.getResources().getStringArray(R.array.live_content_tabs);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
