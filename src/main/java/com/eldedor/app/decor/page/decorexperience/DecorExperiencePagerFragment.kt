/*
 * Screen fragment with three parts: a toolbar back button that closes the page, a three-page
 * ViewPager built from tag strings in its arguments, and a tab strip linked to that pager. The
 * starting page is chosen from the pos argument.
 */
package com.eldedor.app.decor.page.decorexperience

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.view.TogoToolbar

class DecorExperiencePagerFragment : TGFragment<DecorExperiencePagerViewModel>() {

    override val layoutRes: Int = R.layout.decor_experience_pager_fragment

    override val pageName: String = "装修经验"

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TogoToolbar>(R.id.toolbar).setOnLeftImg1Listener(object : TogoToolbar.OnLeft1ClickListener {
            override fun onLeft1Click() {
               close()
            }
        })
        // Order matters: the before, ing and after tags become pages 0, 1 and 2, and a missing
        // arguments bundle yields empty strings.
        val tagLists = listOf(arguments?.get("before","") ?: "",arguments?.get("ing","") ?: "",arguments?.get("after","") ?: "")
        requireView().findViewById<ViewPager>(R.id.vpDecorExperience).adapter = DecorExperiencePagerAdapter(tagLists, childFragmentManager)
        // With only three pages, a limit of two keeps every page alive from any position.
        requireView().findViewById<ViewPager>(R.id.vpDecorExperience).offscreenPageLimit = 2
        // For example, pos "ing" opens page 1, while a missing or unrecognised value opens page 0.
        requireView().findViewById<ViewPager>(R.id.vpDecorExperience).currentItem = when (arguments?.get("pos","before")) {
            "before" -> 0
            "ing" -> 1
            "after" -> 2
            else -> 0
        }
        // Tab titles come from the adapter's getPageTitle, so this runs after the adapter is set.
        requireView().findViewById<TabLayout>(R.id.tabDecorExperience).setupWithViewPager(requireView().findViewById(R.id.vpDecorExperience))

    }

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(DecorExperiencePagerViewModel::class.java)
    }
}
