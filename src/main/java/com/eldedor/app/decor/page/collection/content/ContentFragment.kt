/*
 * Shows the content collection as tabs. It gets the list of content types from ContentViewModel,
 * and when the list arrives it builds a PagerAdapter on the child fragment manager. It attaches
 * that adapter to the ViewPager and links the TabLayout to the same pager, which creates one tab
 * per page title.
 */
package com.eldedor.app.decor.page.collection.content

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R

class ContentFragment : TGFragment<ContentViewModel>() {
    override val layoutRes: Int get() = R.layout.collection_content_fragment

    override val pageName: String get() = "收藏-内容"

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(ContentViewModel::class.java)
        // The list is set synchronously before the observer exists, but LiveData gives its current
        // value to a newly active observer, so the list still arrives.
        viewModel.fetchContentList()
        // Bound to viewLifecycleOwner and uses requireView(), so this must run only after the
        // fragment's view exists.
        viewModel.contentList.observe(viewLifecycleOwner, Observer {
            //创建适配器
            val pagerAdapter = PagerAdapter(it, childFragmentManager)
            //ViewPager与适配器绑定
            requireView().findViewById<ViewPager>(R.id.pagerTagResult).adapter = pagerAdapter
            //ViewPager与TabLayout绑定
            requireView().findViewById<TabLayout>(R.id.tagTabLayout)
                .setupWithViewPager(requireView().findViewById(R.id.pagerTagResult))
        })
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        val viewPager = requireView().findViewById<ViewPager>(R.id.pagerTagResult)
        // 设置viewpager缓存
        viewPager.offscreenPageLimit = 4
    }
}
