/*
 * Binds an ad card in the design list by giving its content layout a rounded outline and routing
 * taps on the card (with the ad url) and on the close button to the injected DesignAdDelegate,
 * which the binder also implements by delegation.
 */
package com.eldedor.app.decor.page.main.design.binder

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.main.design.pack.AdClass
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat

import kotlinx.android.synthetic.main.layout_ad_design.view.*

class DesignAdBinder(val delegate: DesignAdDelegate) :
    TGItemViewBinder<AdClass>(), DesignAdDelegate by delegate {

    override val itemViewRes: Int = R.layout.layout_ad_design

    override fun onBindViewHolder(item: AdClass, holder: TGViewHolder) {
        holder.containerView.layoutContent.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
        // Listeners are replaced on every bind, so a recycled holder reports the url of the item
        // it currently shows.
        holder.itemView.setOnClickListener {
            onClickAd(item.url)
        }
        holder.containerView.imgClose.setOnClickListener {
            onCloseAd()
        }
    }

}
