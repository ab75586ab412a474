/*
 * Feeds the tag result pager one TagResultFragment per content type with results, passing each
 * page its position, type and layout flags as arguments.
 */
package com.eldedor.app.decor.page.tagresult

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldedor.app.decor.page.tagresult.item.TagResultFragment
import com.eldedor.app.model.inspiration.entity.ContentTypeModel

class TagResultPagerAdapter(contentTypes: List<ContentTypeModel>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Types with a count of zero or below are dropped, so every position indexes only the
     * remaining entries, matching the list the view model already filtered the same way.
     */
    private val adapterData = contentTypes.filter { it.count > 0 }

    override fun getItem(position: Int): Fragment = TagResultFragment().apply {
        arguments = bundleOf(
            "pos" to position,
            "tag_type" to adapterData[position].type,
            "is_article" to adapterData[position].isArticle,
            "is_landscape" to adapterData[position].isLandscape
        )
    }

    override fun getCount() = adapterData.size


    override fun getPageTitle(position: Int): CharSequence? = adapterData[position].typeText


}
