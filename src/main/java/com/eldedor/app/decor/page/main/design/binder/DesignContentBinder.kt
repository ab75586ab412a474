/*
 * Binds a grid of six image tiles from a ContentClass, each tile backed by either a ServeItem or a
 * Small. For each tile, applySetting picks an aspect ratio from the element type and loads the
 * icon with Glide using 2dp rounded corners. It also sets a click listener that navigates through
 * the JumpDelegate and reports a GIO location-click event. The get helpers read the icon, url and
 * type from whichever of the two element types is passed in.
 */
package com.eldedor.app.decor.page.main.design.binder

import android.widget.ImageView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.widget.AspectRatioImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.main.design.pack.ContentClass
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.ServeItem
import com.eldedor.app.model.design.entity.Small

import kotlinx.android.synthetic.main.layout_content_design.view.*

class DesignContentBinder(val delegate: JumpDelegate):
    TGItemViewBinder<ContentClass>(), JumpDelegate by delegate {

    override val itemViewRes: Int
        get() = R.layout.layout_content_design

    // item.list must hold at least six elements; fewer throws IndexOutOfBoundsException, and any
    // beyond six are ignored.
    override fun onBindViewHolder(item: ContentClass, holder: TGViewHolder) {
        holder.containerView.imgItem0.let {
            applySetting(it, item.list[0])
        }
        holder.containerView.imgItem1.let {
            applySetting(it, item.list[1])
        }
        holder.containerView.imgItem2.let {
            applySetting(it, item.list[2])
        }
        holder.containerView.imgItem3.let {
            applySetting(it, item.list[3])
        }
        holder.containerView.imgItem4.let {
            applySetting(it, item.list[4])
        }
        holder.containerView.imgItem5.let {
            applySetting(it, item.list[5])
        }
    }

    private fun applySetting(imageView: ImageView, item: Any) {
        // Only AspectRatioImageView tiles get a ratio: a ServeItem uses the shared aspectRatio
        // constant, and any other element uses a separate fixed ratio.
        if (imageView is AspectRatioImageView) {
            if (item is ServeItem) {
                imageView.aspectRatio = aspectRatio
            } else {
                imageView.aspectRatio = 2.2987804f
            }
        }
        val imgUrl = getImgUrl(item)
        // Casting to Any makes Kotlin select Glide's load(Object) overload rather than
        // load(String).
        Glide.with(imageView).load(imgUrl as Any)
            .apply(RequestOptions().apply { asRounded(DimensionKit.getDp(2)) })
            .into(imageView)
        imageView.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
        imageView.setOnClickListener {
            navigate(getJumpUrl(item))
            GIO.trackAndShow(
                GIO.EVENT_DESIGN_LOCATION_CLICK, mutableMapOf(
                    Pair("title", getType(item)),
                    Pair("branch", ModelFactory.getDecorService().selectedBranch.chineseName),
                )
            )
        }
    }

    // Any element other than ServeItem or Small throws IllegalStateException here and in both
    // helpers below, so a bad tile fails at bind time, while the url and type helpers run only on
    // click.
    private fun getImgUrl(item: Any): String = when (item) {
        is ServeItem -> item.icon
        is Small -> item.icon
        else -> throw IllegalStateException("参数错误")
    }

    private fun getJumpUrl(item: Any): String = when (item) {
        is ServeItem -> item.url
        is Small -> item.url
        else -> throw IllegalStateException("参数错误")
    }

    private fun getType(item: Any): String = when (item) {
        is ServeItem -> item.type
        is Small -> item.type
        else -> throw IllegalStateException("参数错误")
    }

}
