/*
 * Binds StickyAd rows to item_sticky_ad. Taps anywhere on the row call onClickAd, which is
 * forwarded to the supplied delegate through Kotlin interface delegation.
 */
package com.eldedor.app.decor.page.main.decor

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R

class StickyAdBinder(
    private val delegate: StickyAdDelegate
) : TGItemViewBinder<StickyAd>(), StickyAdDelegate by delegate {

    override val itemViewRes: Int get() = R.layout.item_sticky_ad

    override fun onBindViewHolder(item: StickyAd, holder: TGViewHolder) {
        holder.itemView.setOnClickListener { onClickAd() }
    }
}
