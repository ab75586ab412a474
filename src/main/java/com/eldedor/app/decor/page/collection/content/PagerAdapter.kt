/*
 * Turns each ContentTypeModel into one CollectionContentFragment page. The page index and the
 * entry's type, isArticle and isLandscape fields go into the fragment arguments, and typeText
 * becomes the tab title.
 */
package com.eldedor.app.decor.page.collection.content

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldedor.app.decor.page.collection.content.item.CollectionContentFragment
import com.eldedor.app.model.inspiration.entity.ContentTypeModel

class PagerAdapter(contentTypes:List<ContentTypeModel>, fm : FragmentManager) : FragmentPagerAdapter(fm) {
    private val adapterData: List<ContentTypeModel> = contentTypes

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so the
     * arguments are fixed when the page is first created.
     */
    override fun getItem(position: Int): Fragment {
       return CollectionContentFragment().apply {
            arguments = bundleOf("pos" to position,
                "type" to adapterData[position].type,
                "is_article" to adapterData[position].isArticle,
                "is_landscape" to adapterData[position].isLandscape
                )
        }
    }

    /**
     * Positions run from 0 to size − 1, and an empty list gives a pager with no pages.
     */
    override fun getCount(): Int = adapterData.size


    override fun getPageTitle(position: Int): CharSequence? {
       return adapterData[position].typeText
    }
}
