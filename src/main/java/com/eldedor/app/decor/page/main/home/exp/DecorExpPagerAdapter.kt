/*
 * Supplies one HomeContentListFragment per decoration stage to a ViewPager and records which
 * fragment is currently primary.
 */
package com.eldedor.app.decor.page.main.home.exp

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.eldedor.app.decor.page.main.home.content.HomeContentListFragment

class DecorExpPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var currentPage: Fragment? = null
        private set
    private val pageTitles = arrayOf("装修前期", "装修中期", "装修后期")

    /**
     * Positions 0 to 2 map to stages 1 to 3, matching pageTitles.
     */
    override fun getItem(position: Int) =
        HomeContentListFragment.newInstanceOfDecorExp(position + 1)

    override fun getCount() = pageTitles.size
    override fun getPageTitle(position: Int) = pageTitles[position]

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // Kept so the host fragment can pass scroll and visibility calls to the visible page.
        super.setPrimaryItem(container, position, obj)
        currentPage = obj as Fragment
    }
}
