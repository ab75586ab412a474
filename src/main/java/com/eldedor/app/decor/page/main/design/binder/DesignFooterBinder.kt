/*
 * Binds a two-image footer row from the first two entries of a FooterClass list. Each image loads
 * asynchronously as a bitmap with 2dp rounded corners. When it arrives, the view's height is
 * scaled to keep the bitmap's aspect ratio against half of the usable row width. A click on either
 * image first calls navigate, which is forwarded to the JumpDelegate passed in, and then reports a
 * location-click event with that entry's type and the selected branch's name.
 */
package com.eldedor.app.decor.page.main.design.binder

import android.graphics.Bitmap
import android.view.ViewGroup

import androidx.core.view.MarginLayoutParamsCompat

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.getContext
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.main.design.pack.FooterClass
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.Advantage

import kotlinx.android.synthetic.main.layout_footer_design.view.*

fun dp_px(dp: Float) = DimensionKit.dp2px(application, dp)

/**
 * Kotlin delegation makes every JumpDelegate call on this binder, including navigate in the click
 * handlers, run on the constructor's delegate.
 */
class DesignFooterBinder(val delegate: JumpDelegate) : TGItemViewBinder<FooterClass>(),
    JumpDelegate by delegate {

    // item.list must hold at least two entries, because indexes 0 and 1 are read without a check
    // and a shorter list throws.
    override fun onBindViewHolder(item: FooterClass, holder: TGViewHolder) {
        Glide.with(holder.getContext())
            .asBitmap()
            .load(item.list[0].icon)
            .apply(RequestOptions().transforms(RoundedCorners(dp_px(2f).toInt())))
            .into(object : SimpleTarget<Bitmap>() {
                // Runs once Glide has decoded the bitmap, which can be after this bind call has
                // returned.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val params: ViewGroup.LayoutParams = holder.containerView.imgLeft.layoutParams
                    val displayWidth: Float = DimensionKit.getDisplayWidth(application) * 1f
                    // Half of the row width left after paddings and the gap between both images
                    val imageViewMaxWidth =
                        (displayWidth - holder.itemView.paddingStart - holder.itemView.paddingEnd - ((holder.containerView.imgRight.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)) / 2
                    // Only the height is set, from bitmap height times available width over bitmap
                    // width: with 500px available, a 400x300 bitmap gives 300*500/400 = 375px.
                    params.height = ( (resource.height * 1f) * imageViewMaxWidth / resource.width).toInt()
                    holder.containerView.imgLeft.layoutParams = params
                    holder.containerView.imgLeft.setImageBitmap(resource)
                }
            })
        Glide.with(holder.getContext())
            .asBitmap()
            .load(item.list[1].icon)
            .apply(RequestOptions().transforms(RoundedCorners(dp_px(2f).toInt())))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val params: ViewGroup.LayoutParams = holder.containerView.imgRight.layoutParams
                    val displayWidth: Float = DimensionKit.getDisplayWidth(application) * 1f
                    // Uses the same formula as the left image, so both images share one available
                    // width, with the right image's start margin standing for the gap.
                    val imageViewMaxWidth =
                        (displayWidth - holder.itemView.paddingStart - holder.itemView.paddingEnd - ((holder.containerView.imgRight.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)) / 2
                    params.height = ((resource.height * 1f) * imageViewMaxWidth / resource.width).toInt()
                    holder.containerView.imgRight.layoutParams = params
                    holder.containerView.imgRight.setImageBitmap(resource)
                }
            })

        // Navigation comes before tracking; the branch name is read at click time, not at bind
        // time.
        holder.containerView.imgLeft.setOnClickListener {
            navigate(item.list[0].url)
            GIO.trackAndShow(
                GIO.EVENT_DESIGN_LOCATION_CLICK,
                mutableMapOf(
                    "title" to item.list[0].type,
                    "branch" to ModelFactory.getDecorService().selectedBranch.chineseName
                )
            )
        }
        holder.containerView.imgRight.setOnClickListener {
            navigate(item.list[1].url)
            GIO.trackAndShow(
                GIO.EVENT_DESIGN_LOCATION_CLICK,
                mutableMapOf(
                    "title" to item.list[1].type,
                    "branch" to ModelFactory.getDecorService().selectedBranch.chineseName
                )
            )
        }
        // Outline providers are set on every bind, alongside the corner rounding that Glide
        // applies to the bitmap.
        holder.containerView.imgLeft.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
        holder.containerView.imgRight.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
    }

    override val itemViewRes: Int
        get() = R.layout.layout_footer_design

}
