/*
 * Shows the results for one tag as swipeable pages, one per content type. It builds its view model
 * from the fragment's arguments and scopes it to the activity, then observes the content type
 * list. When a list arrives, it installs a new adapter, jumps to the requested type's page and
 * shows or hides the tab bar. It then asks the view model to fetch. View setup adds the tag title,
 * the back button and a tab listener that passes each selected tab's title to the view model.
 */
package com.eldedor.app.decor.page.tagresult

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R

class TagResultPagerFragment : TGFragment<TagResultPagerViewModel>() {
    override val pageName: String = "标签结果页"
    override val layoutRes = R.layout.tag_result_pager_fragment

    override fun onCreateViewModel() {
        // The view model is scoped to the activity, so this factory runs only when the activity
        // holds no instance yet; later calls reuse that instance and its tag ids, name and type.
        viewModel = ViewModelProviders.of(requireActivity(), object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                TagResultPagerViewModel(get(arguments, PARAM_TAG_IDS, ""), get(arguments, PARAM_TAG_NAME, ""), get(arguments, PARAM_FROM, 0)) as T
        }).get(TagResultPagerViewModel::class.java)
        viewModel.contentTypeList.observe(viewLifecycleOwner, Observer {
            val adapter = TagResultPagerAdapter(it, childFragmentManager)
            requireView().findViewById<ViewPager>(R.id.pagerTagResult).adapter = adapter
            // Picks the page of the requested type by its index in the filtered list. For example,
            // type 3 on types [1, 3, 5] opens page 1.
            requireView().findViewById<ViewPager>(R.id.pagerTagResult).currentItem = viewModel.getInitialPosition()
            //只有在结果有2个及以上的时候才显示TAB
            if (adapter.count > 1) {
                // Slides the tab bar to zero translation over 360 ms, then binds it to the pager
                // so the tabs take the adapter's page titles.
                requireView().findViewById<TabLayout>(R.id.tagTabLayout).animate().translationY(0f).setInterpolator(AccelerateDecelerateInterpolator()).setDuration(360).start()
                requireView().findViewById<TabLayout>(R.id.tagTabLayout).setupWithViewPager(requireView().findViewById(R.id.pagerTagResult))
            } else {
                requireView().findViewById<TabLayout>(R.id.tagTabLayout).visibility = View.GONE
            }
        })
        viewModel.fetchTagContentTypeList()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // Keeps up to two pages on each side of the current one built while swiping.
        requireView().findViewById<ViewPager>(R.id.pagerTagResult).offscreenPageLimit = 2
        requireView().findViewById<TextView>(R.id.tvTagName).text = "#${viewModel.tagName}#"

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener { close() }

        requireView().findViewById<TabLayout>(R.id.tagTabLayout).addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.selectTab(tab.text.toString())
            }

        })
    }
}
