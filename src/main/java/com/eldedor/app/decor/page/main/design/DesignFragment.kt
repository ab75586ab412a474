/*
 * Builds the design tab as one vertical list from the view model's designModel LiveData. Each time
 * it emits, the observer rebuilds the rows in this order: banner, serve-info title, optional ad,
 * optional content grid and optional footer. It hands them to the multi-adapter through a diff
 * callback. The binders registered in onViewAppear map each row class to a view, and most get the
 * view model so that clicks reach it. A swipe, or scrollToTop with refresh, always reloads.
 * Becoming visible or starting reloads only when the selected branch changed. Request success and
 * failure both stop the spinner.
 */
package com.eldedor.app.decor.page.main.design

import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.foundation.oneShot
import com.eldedor.app.core.recyclerview.CommonDiffCallback
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.collection.content.viewbinder.ErrorViewBinder
import com.eldedor.app.decor.page.main.design.binder.DesignAdBinder
import com.eldedor.app.decor.page.main.design.binder.DesignBannerBinder
import com.eldedor.app.decor.page.main.design.binder.DesignContentBinder
import com.eldedor.app.decor.page.main.design.binder.DesignFooterBinder
import com.eldedor.app.decor.page.main.design.binder.DesignTitleBinder
import com.eldedor.app.decor.page.main.design.binder.dp_px
import com.eldedor.app.decor.page.main.design.pack.AdClass
import com.eldedor.app.decor.page.main.design.pack.BannerClass
import com.eldedor.app.decor.page.main.design.pack.ContentClass
import com.eldedor.app.decor.page.main.design.pack.FooterClass
import com.eldedor.app.decor.page.main.home.helper.ScrollToTopable
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.ServeInfo

/**
 * 设计页面
 */
class DesignFragment : TGFragment<DesignViewModel>(),ScrollToTopable {
    override val pageName: String = "设计tab"
    override val layoutRes: Int = R.layout.design_fragment
    private val designAdapter = TGMultiAdapter()
    /**
     * Starts the design request and snapshots the selected branch before observing, so
     * tryRefreshPage has a branch to compare against. The observer is bound to the view's
     * lifecycle owner.
     */
    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(DesignViewModel::class.java)
        viewModel.fetchDesignInfo()
        viewModel.fetchBranchCity()
        viewModel.designModel.observe(viewLifecycleOwner, Observer {
            val models = ArrayList<Any>()
            models.add(BannerClass(it.bannerData))
            models.add(it.serveInfo)
            // onClickAd and onCloseAd turn this flag off and re-post the same model, so this
            // observer runs again and rebuilds the list without the ad row.
            if (ModelFactory.getDesignDataSource().showAd()) {
                models.add(AdClass)
            }
            // The content row has six fixed slots, so it is added only with at least four small items.
            if (it.smallList.size >= 4) {
                val list = ArrayList<Any>(it.smallList)

                // Needs at least two serveItem entries. For example, small [a,b,c,d] becomes
                // [s0,a,b,s1,c,d].
                list.add(0, it.serveInfo.serveItem[0])
                list.add(3, it.serveInfo.serveItem[1])
                models.add(ContentClass(list))
            }
            // With an empty advantage list the footer row is left out entirely.
            if (it.advantageList.isNotEmpty()) {
                models.add(FooterClass(it.advantageList))
            }
            // The callback is fed the adapter's current items as the old list and the rebuilt rows
            // as the new list before the adapter applies the changes.
            designAdapter.setModelsByDiff(models, object : CommonDiffCallback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = old?.getOrNull(oldItemPosition)
                    val newItem = new?.getOrNull(newItemPosition)
                    // Banners count as the same item when their lists are equal, so a refetch with
                    // identical banner data keeps the row. Ad and footer rows rely on their own
                    // equality, and every other row uses the base callback's comparison.
                    return when (oldItem) {
                        is BannerClass -> {
                            if (newItem is BannerClass) {
                                oldItem.list == newItem.list
                            } else {
                                false
                            }
                        }
                        is AdClass -> oldItem == newItem
                        is FooterClass -> oldItem == newItem
                        else -> super.areContentsTheSame(oldItemPosition, newItemPosition)
                    }
                }
            }.apply { changeData(designAdapter.items, models) })
        })
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // Top padding equals the status bar height, so the list starts below the status bar.
        view.setPaddingRelative(0, DimensionKit.getStatusBarHeight(requireContext()), 0, 0)
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
            .setProgressViewEndTarget(true, dp_px(80f).toInt())
        // A swipe always refetches, unlike tryRefreshPage, which skips the fetch unless the branch
        // changed.
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setOnRefreshListener {
            viewModel.refreshPage()
        }
        requireView().findViewById<RecyclerView>(R.id.recycleDesign).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Binders are keyed by the class of each row object, so every class the observer adds
        // needs an entry here. The error binder gets the view model as its reload listener, which
        // routes retries to onClickReload.
        requireView().findViewById<RecyclerView>(R.id.recycleDesign).adapter = designAdapter.apply {
            register(BannerClass::class.java, DesignBannerBinder(viewModel))
            register(ContentClass::class.java, DesignContentBinder(viewModel))
            register(ServeInfo::class.java, DesignTitleBinder())
            register(FooterClass::class.java, DesignFooterBinder(viewModel))
            register(TGMultiAdapter.State.Error::class.java, ErrorViewBinder(viewModel))
            register(AdClass::class.java, DesignAdBinder(viewModel))
        }
    }

    /**
     * Runs the base handling, then stops the spinner.
     */
    override fun showRequestSuccess(success: RequestState.AbstractSuccess) {
        super.showRequestSuccess(success)
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
    }

    /**
     * Skips the base handling: the adapter is put into its error state and the spinner is stopped.
     */
    override fun showRequestFailed(failed: RequestState.Failed) {
        designAdapter.setError()
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
    }

    /**
     * Becoming visible again refetches only when the selected branch differs from the snapshot.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.tryRefreshPage()
    }

    override fun onStart() {
        super.onStart()
        viewModel.tryRefreshPage()
    }

    /**
     * Always scrolls smoothly to the first row. With refresh, the spinner is shown first and
     * refreshPage runs 1000 ms later. A short vibration is then triggered when the fragment has a
     * context and a Vibrator service.
     */
    override fun scrollToTop(refresh: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.recycleDesign).smoothScrollToPosition(0)
        if (refresh) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = true
            requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).postDelayed(
                {
                    viewModel.refreshPage()
                }, 1000
            )
        }
        context?.let { ContextCompat.getSystemService(it, Vibrator::class.java) }?.oneShot(30, 10)

    }

    override val isManualTracePage = true
}
