/*
 * Binds an ImageInListModel into a tag-result image cell. The thumbnail's height is computed from
 * a fixed column width and the item's capped aspect ratio before Glide loads the image with
 * rounded corners. The cell also shows the view count. Taps go to the constructor's
 * TagImageDelegate through interface delegation.
 */
package com.eldedor.app.decor.page.tagresult.viewbinder

import android.widget.ImageView
import android.widget.TextView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.application
import com.eldedor.app.model.inspiration.entity.ImageInListModel

import kotlin.math.min

@Deprecated(message = "统一用 ImageCardBinder")
class TagImageViewBinder(delegate: TagImageDelegate) :
    TGItemViewBinder<ImageInListModel>(),
    TagImageDelegate by delegate {

    /**
     * Gives half of the display width minus 50dp. For a 1080px display at 3x density, (1080 - 150)
     * / 2 = 465px.
     */
    private val imageWidth: Int = ((DimensionKit.getDisplayWidth(application) - DimensionKit.dp2px(
        application,
        50f,
    )) / 2).toInt()

    private val radius = DimensionKit.dp2px(application, 4)

    override val itemViewRes get() = R.layout.item_tag_result_image

    override fun onBindViewHolder(item: ImageInListModel, holder: TGViewHolder) {
        holder.itemView.apply {
            // Capping the ratio at 1 keeps the cell at least as tall as it is wide. A 2.0 image
            // gets 1, so the height equals the width of 465px. A 0.75 image gives 465 / 0.75 =
            // 620px.
            val aspectRatio: Float = min(1f, item.aspectRatio)

            findViewById<ImageView>(R.id.imgInspirationThumb).apply {
                // The height is set from the column width rather than measured, so the cell's size
                // depends only on the item data.
                layoutParams.height = (imageWidth / aspectRatio).toInt()

                Glide.with(this)
                    .load(item.imageUrl)
                    .apply(RequestOptions().also { it.asRounded(radius) })
                    .into(this)
            }

            findViewById<TextView>(R.id.tvViewCount).apply {
                text = "${item.viewCount}"
            }

            // Set on every bind, replacing the listener from the row's previous item.
            setOnClickListener {
                clickImage(item)
            }
        }
    }
}
