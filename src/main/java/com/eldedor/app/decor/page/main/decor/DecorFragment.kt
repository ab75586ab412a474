/*
 * Shows a pull-to-refresh vertical list whose items come from DecorViewModel, and opens
 * reservation dialogs when the view model signals. onCreateViewModel must run first: it creates
 * the view model, sets the title from the activity-scoped MainViewModel, registers one binder per
 * model class and observes the view model's LiveData. onViewAppear then attaches the shared
 * adapter, a pinned header for StickyAd items, spacing and touch handling to the RecyclerView.
 * Request-state callbacks show or dismiss one shared progress dialog and stop the spinner, and
 * scrollToTop lets a host return the list to the top and optionally reload it.
 */
package com.eldedor.app.decor.page.main.decor

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.dinus.com.itemdecoration.PinnedHeaderDecoration

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.eldedor.app.core.ext.getFirstVisibleItemPosition
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.main.MainViewModel
import com.eldedor.app.decor.page.main.home.helper.ScrollToTopable
import com.eldedor.app.decor.page.main.redeem.binder.RedeemTitleBinder
import com.eldedor.app.decor.widget.dialog.ProgressDialog
import com.eldedor.app.decor.widget.dialog.ReserveCompanyDialog
import com.eldedor.app.decor.widget.dialog.ReserveDialog
import com.eldedor.app.model.decor.bean.DecorCompanyModel
import com.eldedor.app.model.decor.bean.DecorEntryModel
import com.eldedor.app.model.ju.bean.DecorCaseHeader
import com.eldedor.app.model.ju.bean.DecorCaseModel

class DecorFragment : TGFragment<DecorViewModel>(), ScrollToTopable {
    private val decorAdapter = TGMultiAdapter()
    /**
     * Created lazily on first use, once a context exists, then reused by showFetching and both
     * dismiss paths.
     */
    private val loadingIndicator: Dialog by lazy { ProgressDialog.getCommonDialog(requireContext()) }

    override val pageName: String
        get() = "口碑家装"

    override val layoutRes: Int = R.layout.decor_fragment

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(DecorViewModel::class.java)
        // Uses the title the activity-scoped MainViewModel has for index 1, falling back to the
        // literal text when that is null.
        requireView().findViewById<TextView>(R.id.tvPageTitle).text =
            ViewModelProviders.of(requireActivity())
                .get(MainViewModel::class.java)
                .getPageTitleAt(1) ?: "装修(Beta)"

        // The adapter picks a binder by each item's class, so plain String items in the list
        // render through RedeemTitleBinder.
        decorAdapter.register(DecorEntryModel::class.java, DecorEntryBinder(viewModel))
        decorAdapter.register(String::class.java, RedeemTitleBinder())
        decorAdapter.register(DecorCompanyModel::class.java, DecorCompanyBinder(viewModel))
        decorAdapter.register(DecorCaseHeader::class.java, DecorCaseHeaderBinder(viewModel))
        decorAdapter.register(DecorCaseModel::class.java, DecorCaseBinder(viewModel))
        decorAdapter.register(StickyAd::class.java, StickyAdBinder(viewModel))

        // Each new list stops the pull-to-refresh spinner before replacing the adapter's items,
        // which ends a refresh on success.
        viewModel.decorList.observe(viewLifecycleOwner, Observer { models ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
            decorAdapter.models = models
        })

        // The emitted value is ignored; every signal opens the company reservation dialog with the
        // decor channel source id.
        viewModel.reserveDialogSignal.observe(viewLifecycleOwner, Observer {
            ReserveCompanyDialog.of(Entry.DECOR_CHANNEL.sourceId)
                .show(childFragmentManager, "reserve_company")
        })

        // The emitted value is passed straight through as the dialog's third argument.
        viewModel.reserveCouponDialogSignal.observe(viewLifecycleOwner, Observer { stringRes ->
            ReserveDialog.of(
                "免费量房设计券",
                Entry.DECOR_COUPON.sourceId,
                stringRes
            ).show(childFragmentManager, "reserve_coupon")
        })
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPaddingRelative(0, DimensionKit.getStatusBarHeight(requireContext()), 0, 0)
        requireView().findViewById<RecyclerView>(R.id.recyclerDecor).asVerticalList()
        requireView().findViewById<RecyclerView>(R.id.recyclerDecor).adapter = decorAdapter

        requireView().findViewById<RecyclerView>(R.id.recyclerDecor)
            .addItemDecoration(PinnedHeaderDecoration().apply {
                // The view type index is looked up in the adapter's type pool, so StickyAd must
                // already be registered in onCreateViewModel; the lambda pins every item of that
                // type.
                val headerType = decorAdapter.typePool.firstIndexOf(StickyAd::class.java)
                registerTypePinnedHeader(headerType) { _, _ -> true }
            })

        requireView().findViewById<RecyclerView>(R.id.recyclerDecor)
            .addItemDecoration(SpacingItemDecoration(0, DimensionKit.getDp(5)).apply {
                // Spacing is applied only at positions the view model reports as company items.
                setDecorationStrategy { viewModel.isCompanyItemAt(it) }
            })

        requireView().findViewById<RecyclerView>(R.id.recyclerDecor).addOnItemTouchListener(
            DecorationTouchListener(requireView().findViewById(R.id.recyclerDecor)) {
                viewModel.onClickAd()
            }
        )

        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun showRequestSuccess(success: RequestState.AbstractSuccess) {
        super.showRequestSuccess(success)
        loadingIndicator.dismiss()
    }

    override fun showRequestFailed(failed: RequestState.Failed) {
        super.showRequestFailed(failed)
        // decorList does not emit on failure, so the spinner has to be stopped here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
        loadingIndicator.dismiss()
    }

    override fun showFetching() {
        super.showFetching()
        loadingIndicator.show()
    }

    override val isManualTracePage = true

    override fun scrollToTop(refresh: Boolean) {
        // The spinner is turned on before scrolling so the reload below is visible.
        if (refresh) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = true
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerDecor).layoutManager?.let { layoutManager ->
            // Jump close to the top first so the smooth scroll stays short
            if (layoutManager.getFirstVisibleItemPosition() > 3) {
                // For example, with item 20 first visible the list jumps to item 3 and then
                // smooth-scrolls three items; with item 2 first visible it smooth-scrolls
                // directly.
                requireView().findViewById<RecyclerView>(R.id.recyclerDecor).scrollToPosition(3)
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerDecor).smoothScrollToPosition(0)
            // The reload sits inside the let, so with no layout manager nothing reloads and a
            // spinner turned on above stays on.
            if (refresh) {
                viewModel.refresh()
            }
        }
    }
}
