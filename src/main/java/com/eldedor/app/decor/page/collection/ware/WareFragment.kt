/*
 * Shows the user's collected pinned wares in a vertical list backed by WareViewModel and
 * RecyclerViewAdapter. The view model is created and its list observer registered first, then the
 * adapter is built and the first fetch starts. View setup then attaches the layout manager,
 * dividers, item taps and the adapter to recyclerWare. On failure the adapter is told of the fetch
 * error, and the list is fetched again on onStart, or when the fragment is shown again, only if
 * the view model has flagged a refresh.
 */
package com.eldedor.app.decor.page.collection.ware

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.mirror.logger.debug
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.main.design.binder.dp_px
import kotlinx.android.synthetic.main.collection_ware_fragment.*

class WareFragment : TGFragment<WareViewModel>() {

    override val layoutRes: Int = R.layout.collection_ware_fragment

    override val pageName: String = "收藏-商品"

    private lateinit var adapter: RecyclerViewAdapter

    override fun onCreateViewModel() {
        // The factory ignores modelClass and always builds a plain WareViewModel.
        viewModel = ViewModelProviders
            .of(this, object : ViewModelProvider.NewInstanceFactory() {
                @Suppress("UNCHECKED_CAST")
                override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                    return WareViewModel() as VM
                }
            })
            .get(WareViewModel::class.java)

        // The observer uses the lateinit adapter, so the adapter must be assigned before any list
        // value is delivered; it is created below, before the fetch starts.
        viewModel.wareList.observe(viewLifecycleOwner, Observer {
            adapter.setNewData(it)
            // The empty view and its button listener are set again on every emission.
            adapter.setEmptyView(R.layout.empty_collection, recyclerWare)
            adapter.emptyView.findViewById<TextView>(com.norvonia.togo.R.id.tvButton).setOnClickListener {
                viewModel.onTapEmptyButton()
            }
        })

        adapter = RecyclerViewAdapter(viewModel)
        viewModel.fetchPinWareCollection()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        recyclerWare.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerWare.addItemDecoration(SpacingItemDecoration(2).also {
            it.setDivider(ContextCompat.getDrawable(requireContext(), R.drawable.divider_f6))
            it.setDividerInset(20f.dp_px().toInt() to 0)
            it.setDrawDivider(2)
            // Returns true for every position it is asked about and logs each one.
            it.setDecorationStrategy { position ->
                debug(position.toString())
                true
            }
        })
        adapter.setOnItemClickListener { _, _, itemPosition ->
            viewModel.onTapItem(itemPosition)
        }
        recyclerWare.adapter = adapter
    }

    override fun showRequestFailed(failed: RequestState.Failed) {
        super.showRequestFailed(failed)
        // After the base handling the adapter is told of the fetch error; its reload tap fetches
        // again through the view model.
        adapter.setFetchError()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing a fragment does not run onStart again, so becoming visible also gives
        // the view model a chance to fetch again.
        if (!hidden) viewModel.start()
    }

}
