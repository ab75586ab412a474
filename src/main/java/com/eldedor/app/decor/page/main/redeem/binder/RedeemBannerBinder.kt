/*
 * Binds a RedeemBannersModel to a full-width pager banner whose height scales with the screen
 * width. The row height is fixed once, when the holder is created. Each bind then pushes the
 * banner image URLs into the BannerManager and routes taps to onClickBanner, which the class
 * forwards to the supplied delegate. It also restarts auto-play.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.widget.banner.BannerManager
import com.eldedor.app.model.home.bean.RedeemBannersModel
import kotlinx.android.synthetic.main.item_redeem_banner.view.*

class RedeemBannerBinder(delegate: RedeemBannerDelegate)
    : TGItemViewBinder<RedeemBannersModel>()
        , RedeemBannerDelegate by delegate {
    override val itemViewRes: Int = R.layout.item_redeem_banner

    override fun onViewHolderCreated(viewHolder: TGViewHolder) {
        super.onViewHolderCreated(viewHolder)

        viewHolder.itemView.layoutParams = (viewHolder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // Height is the display width divided by 2.1, truncated: a display 1080 pixels wide
            // gives 514 pixels.
            height = (DimensionKit.getDisplayWidth(application) / 2.1f).toInt()
        }
    }

    override fun onBindViewHolder(item: RedeemBannersModel, viewHolder: TGViewHolder) = viewHolder.run {
        val manager: BannerManager = containerView.pagerBanner
        manager.changeData(item.banner.map {it.imageUrl})

        manager.setOnBannerItemClickListener { position ->
            onClickBanner(item.banner[position])
        }

        manager.startAutoPlay()
    }
}
