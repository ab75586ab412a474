/*
 * Supplies one ImageDetailFragment per image to a ViewPager, giving each page only its image id
 * under "id", so the page loads its own details. The incoming list is copied, so the pages change
 * only through changeDataSet, which replaces the copy and notifies the pager.
 */
package com.eldedor.app.decor.page.imagedetail

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.eldedor.app.decor.page.imagedetail.item.ImageDetailFragment
import com.eldedor.app.model.inspiration.entity.CacheableImageModel

class ImageDetailPagerAdapter(data: List<CacheableImageModel>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * This is set each time the pager picks a primary page. Reading it before the first
     * setPrimaryItem throws.
     */
    lateinit var currentFragment : ImageDetailFragment

    private val imageList = ArrayList(data)

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        currentFragment = obj as ImageDetailFragment
    }

    override fun getItem(position: Int): Fragment {
        return ImageDetailFragment().apply {
            arguments = Bundle().apply {
                putInt("id", imageList[position].id)
            }
        }
    }

    override fun getCount() = imageList.size

    fun changeDataSet(imageList: List<CacheableImageModel>) {
        this.imageList.clear()
        this.imageList.addAll(imageList)
        notifyDataSetChanged()
    }
}
