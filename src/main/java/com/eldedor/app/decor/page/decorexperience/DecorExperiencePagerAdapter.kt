/*
 * Supplies the three tabbed pages of the decor experience pager, each a new
 * DecorExperienceFragment that receives one tag string from the list as its tagIds argument.
 */
package com.eldedor.app.decor.page.decorexperience

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.eldedor.app.decor.page.decorexperience.pager.DecorExperienceFragment

/**
 * The page count comes from the title list, so tagLists needs at least three entries, and fm must
 * be non-null.
 */
class DecorExperiencePagerAdapter(private val tagLists: List<String>, fm: FragmentManager?) :
    FragmentStatePagerAdapter(fm!!) {
    private val titleList = listOf("装修前","装修中"," 装修后")


    override fun getItem(position: Int): Fragment {
        val fragment = DecorExperienceFragment()
        val bundle = Bundle()
        bundle.putString("tagIds", tagLists[position])
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }
}
