/*
 * Supplies pages for a looping image banner. With more than one item, it reports the data size
 * plus two padding pages on each side, and getRealPosition maps each pager position back to a data
 * index so the padding pages repeat the items at the far end. Views are built once per pager
 * position, cached, and added back to the container after destroyItem detaches them.
 */
package com.eldedor.app.decor.widget.banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.page.main.design.binder.dp_px

open class BannerAdapter() : PagerAdapter() {

    private val viewList = HashMap<Int, View>()

    /**
     * Assigning new data drops every cached view. Callers still need to call notifyDataSetChanged,
     * and getItemPosition returning POSITION_NONE then makes the pager rebuild each page.
     */
    var date: List<Any> = emptyList()
        set(value) {
            field = value
            viewList.clear()
        }

    var mOnBannerItemClickListener: ((Int) -> Unit)? = null

    fun getRealPosition(position: Int): Int {
        // With 3 items the count is 7: position 0 gives index 1, position 2 gives 0, position 5
        // gives 0 and position 6 gives 1.
        return if (date.size > 1) (position + date.size - PAGE_COUNT_OFFSET) % date.size else position
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val realPos = getRealPosition(position)
        var view = viewList[position]
        if (view == null) {
            view = getItemView(container, realPos, position)
            view.setOnClickListener {
                // The click reports the data index, not the pager position.
                mOnBannerItemClickListener?.invoke(realPos)
            }
            view.setTag(container.id, realPos)
            viewList[position] = view
            container.addView(view)
        }

        if (view.parent == null) {
            container.addView(view)
        }

        return view
    }

    open fun getItemView(container: ViewGroup, position: Int, viewIndex: Int): View {
        val imageView = ImageView(container.context)
        val options = RequestOptions()
        options.asRounded(2f.dp_px().toInt())
        Glide.with(imageView).load(date[position]).apply(options).into(imageView)
        return imageView
    }


    override fun destroyItem(container: ViewGroup, position: Int, itemObject: Any) {
        container.removeView(itemObject as View)
    }

    override fun getCount(): Int {
        return if (date.isEmpty()) 0 else if (date.size == 1) 1 else date.size + PAGE_COUNT_OFFSET*2
    }


    override fun getItemPosition(any: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

}
