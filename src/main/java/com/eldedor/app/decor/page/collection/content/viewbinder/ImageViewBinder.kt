/*
 * Binds an ImageInListModel to a grid card. It sizes the thumbnail from a precomputed column width
 * and the item's aspectRatio, loads the thumbnail and the author avatar through Glide, fills in
 * the view count and username, and passes taps to the ImageDelegate given to the constructor. The
 * column width and the radius are computed once per binder from display metrics.
 */
package com.eldedor.app.decor.page.collection.content.viewbinder

import android.widget.ImageView
import android.widget.TextView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.model.inspiration.entity.ImageInListModel

class ImageViewBinder(
    delegate: ImageDelegate
) : TGItemViewBinder<ImageInListModel>(),
    ImageDelegate by delegate {

    override val itemViewRes: Int = R.layout.item_tag_result_image

    // two columns sharing the display width minus 50dp of horizontal spacing
    private val imageWidth = ((DimensionKit.getDisplayWidth(application) - DimensionKit.dp2px(application, 50f)) / 2).toInt()
    private val radius = DimensionKit.dp2px(application, 2f).toInt()

    override fun onBindViewHolder(item: ImageInListModel, holder: TGViewHolder) {

        holder.itemView.apply {
            findViewById<ImageView>(R.id.imgInspirationThumb).let {
                // Height is the column width divided by aspectRatio capped at 1. With a 300px
                // width, a ratio of 0.5 gives 600px, while 1.5 is clamped to 1 and gives 300px, so
                // a card is never shorter than it is wide.
                it.layoutParams.height = (imageWidth / kotlin.math.min(1f, item.aspectRatio)).toInt()
                Glide.with(it)
                    .load(item.imageUrl)
                    .apply(RequestOptions().apply { asRounded(radius) })
                    .into(it)
            }

            findViewById<TextView>(R.id.tvViewCount).let {
                it.text = item.viewCount.toString()
            }

            findViewById<ImageView>(R.id.imgAvatar).let {
                Glide.with(it)
                    .load(item.author.avatarUrl)
                    .apply(RequestOptions().apply { asAvatar() })
                    .into(it)
            }

            findViewById<TextView>(R.id.tvUsername).let {
                it.text = item.author.name
            }

            // The listener is reset on every bind, so a recycled card reports its current item.
            setOnClickListener {
                clickImage(item)
            }
        }
    }

}
