/*
 * Shows a redeem center screen. A view model supplies an entry header state, a mixed list of
 * wares, title strings and brand-day models, and a badge count, and this fragment pushes them into
 * an entry widget and a multi-type adapter. onCreateViewModel registers the binders, the LiveData
 * observers and a clock broadcast receiver; onViewAppear builds the entry widget and attaches the
 * scroll, swipe-refresh and button listeners. Scrolling feeds the view model and moves a floating
 * scroll-to-top button. A refresh is asked for by a swipe, a date change, the clock reaching
 * 10:00, or scrollToTop(true).
 */
package com.eldedor.app.decor.page.main.redeem

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.google.android.material.appbar.AppBarLayout
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.ext.getFirstVisibleItemPosition
import com.eldedor.app.core.ext.getLastVisibleItemPosition
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.page.main.home.helper.ScrollToTopable
import com.eldedor.app.decor.page.main.redeem.binder.RedeemTitleBinder
import com.eldedor.app.decor.page.main.redeem.binder.RedeemWareBinder
import com.eldedor.app.decor.page.main.redeem.binder.SuperBrandDayBinder
import com.eldedor.app.model.base.ext.ModelKit
import com.eldedor.app.model.home.bean.EntryModel
import com.eldedor.app.model.ju.bean.SuperBrandDayModel
import com.eldedor.app.model.pin.bean.RedeemPageModel

import kotlin.properties.Delegates

class RedeemCenterFragment : TGFragment<RedeemCenterViewModel>(), ScrollToTopable {
    override val layoutRes: Int = R.layout.redeem_center_fragment
    /**
     * Assigned in onViewAppear; Delegates.notNull throws IllegalStateException if it is read
     * before that assignment.
     */
    private var entryWidget: EntryWidget by Delegates.notNull()
    private val redeemAdapter = TGMultiAdapter()
    private var timeReceiver: DateTimeReceiver? = null
    /**
     * Handed to the DateTimeReceiver built in observeTimeChange, so these run on the broadcasts
     * registered there.
     */
    private val dateChangeCallbacks = object : DateTimeReceiver.OnDateTimeChangedCallback {
        override fun onDateChanged() {
            viewModel.refresh()
        }

        // ACTION_TIME_TICK arrives once a minute, so this check matches at the 10:00 tick.
        override fun onTimeChanged() {
            // Refresh once the clock reaches 10:00
            if (ModelKit.getNow().hour == 10 && ModelKit.getNow().min == 0) {
                viewModel.refresh()
            }
        }
    }

    override val pageName: String = "狗粮商城"

    override val isManualTracePage = true

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(RedeemCenterViewModel::class.java)
        redeemAdapter.apply {
            isPrefetchEnabled = false
            // Each model class is mapped to the binder that draws it, so a String in the list
            // renders as a title row.
            register(RedeemPageModel.Ware::class.java, RedeemWareBinder(viewModel))
            register(String::class.java, RedeemTitleBinder())
            register(SuperBrandDayModel::class.java, SuperBrandDayBinder(viewModel))
        }
        viewModel.entry.observe(viewLifecycleOwner, object : Observer<EntryModel> {
            override fun onChanged(t: EntryModel) {
                entryWidget.setState(t)
            }
        })
        viewModel.redeemCenterList.observe(viewLifecycleOwner, object : Observer<ArrayList<Any>> {
            override fun onChanged(models: ArrayList<Any>) {
                // Clears the spinner on every new list, whether the reload came from a swipe, a
                // time callback or scrollToTop(true).
                requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
                redeemAdapter.models = models
            }
        })
        viewModel.haveNewPoint.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(int: Int) {
                entryWidget.updateBadge(int)
            }
        })
        observeTimeChange()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        entryWidget = EntryWidget(requireView().findViewById<ConstraintLayout>(R.id.entryLayout), viewModel)
        requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter).apply {
            // Posted so that measuredHeight is read after the list has been laid out. Example:
            // with getDp(40) = 120 and a width of 1080, (1080 - 120) / 2.141 ≈ 448.4, which
            // truncates to 448 and is then added to getDp(69).
            post(object : Runnable {
                override fun run() {
                    viewModel.setScreenHeight(
                        DimensionKit.getDp(69) + ((DimensionKit.getDisplayWidth(requireContext()) - DimensionKit.getDp(40)) / 2.141f).toInt(),
                        requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter).measuredHeight
                    )
                }

            })
        }
        // The top padding equals the status bar height, so content starts below the status bar.
        view.setPaddingRelative(0, DimensionKit.getStatusBarHeight(requireContext()), 0, 0)
        requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter).adapter = redeemAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter).asVerticalList()
        requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter)
            .addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: androidx.recyclerview.widget.RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // Each scroll delta goes to the view model first, then the button's visibility
                    // is checked again.
                    viewModel.onWareScrolled(dy)
                    checkScrollToTopButton()

                }
            })
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    viewModel.refresh()
                }

            })
        requireView().findViewById<ImageView>(R.id.imgScrollToTop)
            .setOnClickListener {
                scrollToTop(false)
            }
    }

    /**
     * Both flags flip in withStartAction, as soon as an animation starts. They stop the same slide
     * from being started again on every scroll callback.
     */
    private var scrollBtnIsOrWillBeHidden = true
    private var scrollBtnIsOrWillBeShown = false
    private fun checkScrollToTopButton() {
        // Returns without changes when the list has no layout manager.
        val lastVisibleItemPosition = getLastVisibleItemPosition(requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter).layoutManager?: return)
        // Position 8 is the threshold. With the last visible item at 7 and the button showing, it
        // slides 81dp down out of sight. Once the last visible item reaches 8 while the button is
        // hidden, it slides back to 0.
        if(lastVisibleItemPosition<8&&!scrollBtnIsOrWillBeHidden){
            requireView().findViewById<ImageView>(R.id.imgScrollToTop).animate()
                .translationY(DimensionKit.getDp(81f))
                .withStartAction {
                    scrollBtnIsOrWillBeHidden = true
                    scrollBtnIsOrWillBeShown = false
                }
                .start()
        }else if(lastVisibleItemPosition>=8&&!scrollBtnIsOrWillBeShown){
            requireView().findViewById<ImageView>(R.id.imgScrollToTop).animate()
                .translationY(0f)
                .withStartAction {
                    scrollBtnIsOrWillBeHidden = false
                    scrollBtnIsOrWillBeShown = true
                }
                .start()

        }
    }

    override fun scrollToTop(refresh: Boolean) {
        val view = requireView().findViewById<AppBarLayout>(R.id.appBar)
        // Expands the app bar so the header is visible again at the top.
        view.setExpanded(true)
        // A list far down is first jumped to position 3, so the smooth scroll only crosses a few
        // rows. From position 50, it jumps to 3 and then glides to 0; from position 2, it glides
        // straight to 0.
        if (getFirstVisibleItemPosition(requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter).layoutManager ?: return) > 3) {
            requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter)
                .scrollToPosition(3)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerRedeemCenter)
            .smoothScrollToPosition(0)
        if (refresh) {
            // The spinner is turned on by hand because this refresh did not come from a swipe; the
            // list observer turns it off.
            requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing =
                true
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which is what updates haveNewPoint and the badge.
        viewModel.checkPoint()
    }

    private fun observeTimeChange() {
        timeReceiver = DateTimeReceiver(dateChangeCallbacks)
        // Registered once in onCreateViewModel and unregistered in onDestroyView.
        requireContext().registerReceiver(timeReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_DATE_CHANGED)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skipped when the fragment is no longer attached to a context.
        context?.unregisterReceiver(timeReceiver)
    }
}
