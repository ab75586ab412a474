/*
 * Renders the empty-state row for TGMultiAdapter.State.Empty across the full grid width, and wires
 * its button to the supplied click listener.
 */
package com.eldedor.app.decor.page.collection.content.viewbinder

import android.view.View
import android.widget.TextView

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R

class EmptyViewBinder(
    val delegate: View.OnClickListener
) : TGItemViewBinder<TGMultiAdapter.State.Empty>() {

    override val itemViewRes: Int = R.layout.empty_collection

    /**
     * This runs once per holder, so the span flag and the button listener are set here rather than
     * on each bind.
     */
    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        holder.itemView.run {
            isFullSpan = true
            holder.containerView.findViewById<TextView>(R.id.tvButton)
                .setOnClickListener(delegate)
        }
    }

    /**
     * Nothing item-specific is drawn, so binding does no work.
     */
    override fun onBindViewHolder(item: TGMultiAdapter.State.Empty, holder: TGViewHolder) {

    }

}
