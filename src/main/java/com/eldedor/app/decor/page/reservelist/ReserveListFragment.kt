/*
 * Shows ReserveModel items in a RecyclerView backed by one shared adapter. onCreateViewModel
 * builds the view model, pushes each list emitted by its reserveList LiveData into the adapter,
 * then starts the fetch. onViewAppear registers binders for reservation rows and for the adapter's
 * Empty state, attaches the adapter with a vertical linear layout, and closes the page from the
 * toolbar's left image.
 */
package com.eldedor.app.decor.page.reservelist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.reservelist.binder.EmptyViewBinder
import com.eldedor.app.decor.page.reservelist.binder.ReserveListBinder
import com.eldedor.app.decor.widget.view.TogoToolbar
import com.eldedor.app.model.design.entity.ReserveModel

class ReserveListFragment: TGFragment<ReserveListViewModel>() {

    override val layoutRes: Int = R.layout.reserve_list_fragment
    override val pageName: String = "个人中心-我的预约"

    protected val reserveListAdapter = TGMultiAdapter()

    override fun onCreateViewModel() {
        // The anonymous factory creates the view model with its no-argument constructor; the
        // unchecked cast holds because only ReserveListViewModel is requested below.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return ReserveListViewModel() as T
            }
        }).get(ReserveListViewModel::class.java)

        // Observing the view lifecycle stops list updates from reaching the adapter after the view
        // is destroyed.
        viewModel.reserveList.observe(viewLifecycleOwner, Observer { models ->
            reserveListAdapter.setModels(models)
        })

        viewModel.fetchReserveList()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {

        // The binder gets the view model, so the view model receives row actions through
        // ReserveListDelegate.
        reserveListAdapter.register(ReserveModel::class.java, ReserveListBinder(viewModel))
        reserveListAdapter.register(TGMultiAdapter.State.Empty::class.java, EmptyViewBinder())
        requireView().findViewById<RecyclerView>(R.id.recycleReserveList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reserveListAdapter
        }

        requireView().findViewById<TogoToolbar>(R.id.toolBar).setOnLeftImg1Listener {
            close()
        }
    }
}
