/*
 * Renders the adapter's NoMore state as a static row from a fixed layout that spans every column
 * of a staggered grid.
 */
package com.eldedor.app.decor.widget.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R

class DefaultFetchEndedBinder : TGItemViewBinder<TGMultiAdapter.State.NoMore>() {

    override val itemViewRes: Int get() {
        return R.layout.layout_default_fetch_ended
    }

    /**
     * Only staggered grid layout params get isFullSpan; under other layout managers the row is
     * left unchanged.
     */
    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true
    }

    /**
     * Nothing to bind, because the row is static.
     */
    override fun onBindViewHolder(item: TGMultiAdapter.State.NoMore, holder: TGViewHolder) {
    }

}
