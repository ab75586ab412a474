/*
 * Binds a DecorEntryModel to one list row. It loads the banner with Glide and sets the banner's
 * height from the image's aspect ratio, then shows four entry icons with rounded outlines. Taps on
 * the banner and on each icon go to the DecorEntryDelegate passed to the constructor, which this
 * class implements by delegation.
 */
package com.eldedor.app.decor.page.main.decor

import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import android.widget.ImageView
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.context
import com.eldedor.app.decor.ext.load
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.cache.SizeCache
import com.eldedor.app.model.decor.bean.DecorEntryModel
import kotlinx.android.synthetic.main.item_decor_entry.*

class DecorEntryBinder(delegate: DecorEntryDelegate) : TGItemViewBinder<DecorEntryModel>(), DecorEntryDelegate by delegate {

    override fun onBindViewHolder(item: DecorEntryModel, holder: TGViewHolder) = with(holder) {
        Glide.with(imgBanner)
                .load(item.banner.image)
                .into(object : ViewTarget<ImageView, Drawable>(imgBanner) {

                    // Glide calls this once the drawable is decoded; the drawable's size is only
                    // known at this point.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                        // This target shows the drawable itself before sizing the view.
                        imgBanner.setImageDrawable(resource)
                        // Banner height is cached per view and image, scaled to the display width minus margins
                        val (_, h) = SizeCache.get(imgBanner.hashCode(), item.banner.image.hashCode()) {
                            // For example, a 600×300 image gives a ratio of 0.5, and a 960px
                            // usable width then gives a height of 480px.
                            val ratio = resource.intrinsicHeight * 1.0F / resource.intrinsicWidth
                            val dw = DimensionKit.getDisplayWidth(context) - DimensionKit.getDp(40)
                            // Only the height is read back, so the width is stored as 0.
                            SizeCache.Size(0, (dw * ratio).toInt())
                        }
                        // Layout params are only reassigned when the height changes, so rebinding
                        // at the same size does not trigger another layout pass.
                        if (imgBanner.layoutParams.height != h) {
                            with(imgBanner.layoutParams as ConstraintLayout.LayoutParams) {
                                height = h
                                imgBanner.layoutParams = this
                            }
                        }
                    }
                })

        // The banner's name is passed as the ad title.
        imgBanner.setOnClickListener { onClickAd(item.banner.name, item.banner.url) }


        imgHouseDesign.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_4)
        // The entries list needs at least four items, because indexes 0 to 3 are read without a
        // bounds check.
        imgHouseDesign.load(item.entries[0].icon)
        imgHouseDesign.setOnClickListener {
            onClickEntry(item.entries[0].url)
        }

        imgDecorQuote.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_4)
        imgDecorQuote.load(item.entries[1].icon)
        imgDecorQuote.setOnClickListener {
            onClickEntry(item.entries[1].url)
        }

        imgStyleSurvey.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_4)
        imgStyleSurvey.load(item.entries[2].icon)
        imgStyleSurvey.setOnClickListener {
            onClickEntry(item.entries[2].url)
        }

        imgDecorCase.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_4)
        imgDecorCase.load(item.entries[3].icon)
        imgDecorCase.setOnClickListener {
            onClickEntry(item.entries[3].url)
        }
        Unit
    }

    override val itemViewRes: Int get() = R.layout.item_decor_entry
}
