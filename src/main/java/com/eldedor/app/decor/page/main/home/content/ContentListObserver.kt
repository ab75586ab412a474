/*
 * Pushes each new content list into the fragment's adapter by diffing it against the adapter's
 * current items. It then makes the list visible again and hides the loading placeholder.
 */
package com.eldedor.app.decor.page.main.home.content

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.eldedor.app.decor.R

class ContentListObserver(val fragment: HomeContentListFragment) : Observer<ArrayList<Any>> {

    override fun onChanged(list: ArrayList<Any>) {
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent).alpha = 1f
        fragment.diffCallback.changeData(fragment.contentAdapter.items, list)
        fragment.contentAdapter.setModelsByDiff(list, fragment.diffCallback)
        fragment.hideLoadingView()
        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent)

        // A value of -1 means no scroll is pending. The scroll is posted so that it runs after the
        // new items are laid out.
        if (fragment.pendingImagePosition > 0) {
            recyclerView.post(ScrollToPendingPositionRunnable(recyclerView, this))
        }
    }
}
