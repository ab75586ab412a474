/*
 * Supplies a ViewPager with one DecorationExpStatusFragment per entry of a path list, titled from
 * a second list at the same index. The state-saving base class may destroy off-screen fragments
 * and recreate them through getItem.
 */
package com.norvonia.togo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvonia.togo.fragment.DecorationExpStatusFragment;

import java.util.List;

public class DecorationExpStatusPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> ListPath;

    private List<String> listTitle;

    public DecorationExpStatusPagerAdapter(FragmentManager fm, List<String> listPath, List<String> listTitle) {
        super(fm);
        this.ListPath = listPath;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return DecorationExpStatusFragment.newInstance(ListPath.get(position));
    }

    @Override
    public int getCount() {
        // The page count follows the path list only, so the title list needs at least as many
        // entries or getPageTitle throws.
        return ListPath.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position);
    }

    /**
     * 始终返回 POSITION_NONE，使数据刷新时重新创建页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
