/*
 * Supplies the five home tab pages to a pager and remembers whichever page the pager last made
 * primary.
 */
package com.eldedor.app.decor.page.main.home

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldedor.app.decor.page.main.home.content.HomeContentListFragment
import com.eldedor.app.decor.page.main.home.exp.DecorExpPagerFragment
import com.eldedor.app.model.home.bean.TopTitle

class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val titles = ArrayList<TopTitle>()

    /**
     * Updated from setPrimaryItem, and null until the pager has set a primary item.
     */
    var currentPage: Fragment? = null
        private set

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        currentPage = obj as Fragment
    }

    /**
     * Position 3 gets the experience pager fragment; every other position gets a content list
     * created for that position.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 3) DecorExpPagerFragment() else HomeContentListFragment.newInstance(position)

    /**
     * The count is fixed at 5 and does not depend on titles, so setTitles changes no pages.
     */
    override fun getCount(): Int = 5

    fun setTitles(topTitles: List<TopTitle>) {
        titles.clear()
        titles.addAll(topTitles)
    }

}
