/*
 * Renders the adapter's Empty state as a full-width row with a reload text view, and has no
 * per-item data to bind.
 */
package com.eldedor.app.decor.widget.adapter

import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import kotlinx.android.extensions.LayoutContainer

class EmptyViewBinder : TGItemViewBinder<TGMultiAdapter.State.Empty>() {
    private val layoutRes = R.layout.layout_common_error

    override val itemViewRes: Int get() {
        return layoutRes
    }

    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true

        // The holder must implement LayoutContainer and have a non-null containerView; otherwise
        // the cast or the !! throws when the holder is created.
        with((holder as LayoutContainer).containerView!!.findViewById<TextView>(R.id.tv_reload)) {
            setOnClickListener {
            }
        }
    }

    override fun onBindViewHolder(item: TGMultiAdapter.State.Empty, holder: TGViewHolder) {

    }

}
