/*
 * Hosts a three-tab pager of experience lists, one per decoration stage. It passes scroll-to-top
 * and visibility calls on to whichever page is primary.
 */
package com.eldedor.app.decor.page.main.home.exp

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.eldedor.app.core.foundation.NestedFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.main.home.helper.ScrollToTopable

import kotlinx.android.synthetic.main.decor_exp_pager_fragment.*

class DecorExpPagerFragment : NestedFragment<DecorExpPagerViewModel>(), ScrollToTopable {
    private lateinit var pagerAdapter: DecorExpPagerAdapter

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        super.onViewAppear(view, savedInstanceState)
        pagerAdapter = DecorExpPagerAdapter(childFragmentManager)
        // A limit of 2 keeps all three stage pages alive at once.
        decorExpPager.offscreenPageLimit = 2
    }

    // Does nothing when no page is primary yet or when the primary page is not ScrollToTopable.
    override fun scrollToTop(refresh: Boolean) {
        (pagerAdapter.currentPage as? ScrollToTopable)?.scrollToTop(refresh)
    }

    override fun onLazySetup() {
        // The adapter made in onViewAppear is attached only here, so currentPage stays null until
        // this runs and the pager picks a page.
        decorExpPager.adapter = pagerAdapter
        decorExpTabs.setupWithViewPager(decorExpPager)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isFragmentSettled) {
            pagerAdapter.currentPage?.userVisibleHint = true
        }
    }


    override val layoutRes: Int = R.layout.decor_exp_pager_fragment

    override val pageName = "首页-装修经验"

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(DecorExpPagerViewModel::class.java)
    }

}
