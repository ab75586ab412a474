/*
 * Renders the adapter's Empty state with a fixed placeholder layout that has no data to bind.
 */
package com.eldedor.app.decor.page.reservelist.binder

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.collection.content.viewbinder.isFullSpan

class EmptyViewBinder: TGItemViewBinder<TGMultiAdapter.State.Empty>() {

    override val itemViewRes: Int
        get() = R.layout.empty_reserve_list

    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        // Set once when the holder is created, because the flag does not depend on the bound item.
        holder.itemView.isFullSpan = true
    }

    override fun onBindViewHolder(item: TGMultiAdapter.State.Empty, holder: TGViewHolder) {
        // The empty state layout is static; nothing to bind.
    }

}
