/*
 * Supplies the empty-state row of a multi-type list. It inflates a fixed layout, makes the row
 * span every column, and binds no per-item data.
 */
package com.eldedor.app.decor.page.followerlist.binder

import android.view.View
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.collection.content.viewbinder.isFullSpan

class EmptyViewBinder(
        val delegate: View.OnClickListener
) : TGItemViewBinder<TGMultiAdapter.State.Empty>() {
    override val itemViewRes: Int = R.layout.empty_follower_list
    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        // Set once when the holder is created, because nothing about this row changes from bind to
        // bind.
        holder.itemView.isFullSpan = true

    }

    override fun onBindViewHolder(item: TGMultiAdapter.State.Empty, holder: TGViewHolder) {
        // 空视图无需绑定数据

    }

}
