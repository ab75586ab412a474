/*
 * Renders the adapter's Fetching state as a static loading row from a fixed layout, stretched
 * across every column of a staggered grid.
 */
package com.eldedor.app.decor.widget.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R

class DefaultFetchingBinder : TGItemViewBinder<TGMultiAdapter.State.Fetching>() {

    override val itemViewRes: Int get() {
        return R.layout.layout_fetching_default;
    }

    /**
     * The flag is set once at creation; under non-staggered layout managers the as? cast yields
     * null and nothing changes.
     */
    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true
    }

    override fun onBindViewHolder(item: TGMultiAdapter.State.Fetching, holder: TGViewHolder) {
    }

}
