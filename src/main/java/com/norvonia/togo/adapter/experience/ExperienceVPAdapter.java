/*
 * Pages ExperienceFragment instances with FragmentStatePagerAdapter, one page per list entry.
 * Pages that leave the kept range are destroyed, and only their saved state is kept.
 */
package com.norvonia.togo.adapter.experience;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvonia.togo.fragment.ExperienceFragment;

import java.util.List;

/**
 * 经验文章的翻页: 每页一篇文章
 */
public class ExperienceVPAdapter extends FragmentStatePagerAdapter {
    private final List<ExperienceFragment> fragments;

    public ExperienceVPAdapter(FragmentManager fm, List<ExperienceFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance, so a page recreated from saved state may not be the
        // instance stored here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
