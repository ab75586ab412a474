/*
 * Renders the error row for TGMultiAdapter.State.Error across the full staggered-grid width.
 * Reload taps pass through clicksThrottleFirst and go to the supplied OnReloadClickListener
 * through interface delegation.
 */
package com.eldedor.app.decor.page.collection.content.viewbinder

import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.eldedor.app.core.ext.clicksThrottleFirst
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R

class ErrorViewBinder(
    listener: OnReloadClickListener
) : TGItemViewBinder<TGMultiAdapter.State.Error>(),
    OnReloadClickListener by listener {

    override val itemViewRes: Int = R.layout.layout_common_error

    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        // The safe cast skips the span flag when the row is not inside a
        // StaggeredGridLayoutManager.
        holder.itemView.apply {
            (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
        // Wired at creation so that rebinding never adds more handlers. The reload view itself is
        // passed to onClickReload.
        holder.containerView.findViewById<TextView>(R.id.tv_reload).clicksThrottleFirst {
            onClickReload(holder.containerView.findViewById<TextView>(R.id.tv_reload))
        }
    }

    override fun onBindViewHolder(item: TGMultiAdapter.State.Error, holder: TGViewHolder) {

    }

}
