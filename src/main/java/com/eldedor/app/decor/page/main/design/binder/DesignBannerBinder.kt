/*
 * Binds the banner carousel item. A NewBannerViewHolder is built once per view holder and stored
 * in the banner layout's tag. Each bind then gives it the item's banner urls, turns on auto-play
 * and installs a click listener. A click navigates through the JumpDelegate and reports a GIO
 * event with the banner title, the selected branch's name and a 1-based position.
 * onViewHolderCreated must run before onBindViewHolder; otherwise the tag cast yields null and the
 * bind does nothing.
 */
package com.eldedor.app.decor.page.main.design.binder

import android.app.Activity

import com.pelredex.eldedor.mirror.logger.Corgi
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.getContext
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.main.design.pack.BannerClass
import com.eldedor.app.decor.widget.viewholder.NewBannerViewHolder
import com.eldedor.app.model.ModelFactory
import com.youth.banner.listener.OnBannerListener

import kotlinx.android.synthetic.main.layout_banner_design.view.*

class DesignBannerBinder(val delegate: JumpDelegate): TGItemViewBinder<BannerClass>(),
    Corgi, JumpDelegate by delegate {

    override val itemViewRes: Int = R.layout.layout_banner_design

    override fun onViewHolderCreated(holder: TGViewHolder) {
        // The cast requires the holder's context to be an Activity; any other context throws
        // ClassCastException here.
        val activity = holder.getContext() as Activity
        val ratio = 2.142857f
        val bannerHolder = NewBannerViewHolder(activity, ratio)
        holder.containerView.layoutBanner.addView(bannerHolder.createView(3f))
        holder.containerView.layoutBanner.tag = bannerHolder
    }

    override fun onBindViewHolder(item: BannerClass, holder: TGViewHolder) {
        val bannerHolder = holder.containerView.layoutBanner.tag as? NewBannerViewHolder
        bannerHolder?.let {
            item.list.map { it.bannerUrl }.let { bannerHolder.setBannerUrlList(it) }
            bannerHolder.setBannerAuto(true)
            bannerHolder.setOnClickListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    // The position indexes item.list directly, so banner positions must follow the
                    // order of the url list passed above.
                    navigate(item.list[position].jumpUrl)
                    GIO.trackAndShow(
                        GIO.EVENT_DESIGN_BANNER_CLICK, mutableMapOf(
                            Pair("label", item.list[position].title),
                            Pair("branch", ModelFactory.getDecorService().selectedBranch.chineseName),
                            Pair("location_number", position + 1),
                        )
                    )
                }
            })
        }
    }

}
