/*
 * Shows the followed authors in a vertical RecyclerView that is fed by FollowerListViewModel. The
 * view model publishes each loaded list through followerList, and the fragment diffs that list
 * into the adapter. The item binder and the empty-state binder both receive the view model, so row
 * clicks and unfollow actions go back to it. On each onStart the fragment asks the view model to
 * reload, which it does only after it has flagged a refresh.
 */
package com.eldedor.app.decor.page.followerlist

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
import com.eldedor.app.decor.page.followerlist.binder.EmptyViewBinder
import com.eldedor.app.decor.page.followerlist.binder.FollowerItemBinder
import com.eldedor.app.decor.widget.view.TogoToolbar
import com.eldedor.app.model.design.entity.AttentionListModel

class FollowerListFragment : TGFragment<FollowerListViewModel>() {

    override val layoutRes = R.layout.follower_list_fragment
    override val pageName = "我的-关注"
    val followerAdapter = TGMultiAdapter()

    override fun onCreateViewModel() {
        // The view model is scoped to the host activity, and the factory simply constructs a plain
        // FollowerListViewModel.
        val vm = ViewModelProviders.of(requireActivity(), object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FollowerListViewModel() as T
        })[FollowerListViewModel::class.java]
        viewModel = vm
        viewModel.followerList.observe(viewLifecycleOwner, Observer {
            // Diffs the new list against the adapter's current items, matching rows by id through
            // the view model's single reused callback.
            followerAdapter.setModelsByDiff(it, viewModel.getAttentionListCallback(followerAdapter.items))
        })
        viewModel.getAttentionList()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // Binders are registered here, after onCreateViewModel, because they need the viewModel
        // that it assigns.
        followerAdapter.register(AttentionListModel::class.java, FollowerItemBinder(viewModel))
        followerAdapter.register(TGMultiAdapter.State.Empty::class.java, EmptyViewBinder(viewModel))
        requireView().findViewById<RecyclerView>(R.id.recyclerFollowerList).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = followerAdapter
        }

        requireView().findViewById<TogoToolbar>(R.id.toolBar).apply {
            setOnLeftImg1Listener { close() }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }
}
