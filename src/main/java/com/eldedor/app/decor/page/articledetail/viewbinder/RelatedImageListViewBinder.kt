/*
 * Shows related images as a single row that holds a staggered grid with two spans.
 * onViewHolderCreated sets up the grid and its spacing once per holder. onBindViewHolder attaches
 * a new TGMultiAdapter filled from imageList. The nested RelatedImageViewBinder sets each image's
 * aspect ratio, loads it with rounded corners and sends taps to the RelatedImageDelegate.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.kit.ui.dp2px
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.asStaggerGridList
import com.eldedor.app.decor.widget.image.AspectRatioImageView
import com.eldedor.app.model.inspiration.entity.RelatedImageModel
import kotlin.math.min

class RelatedImageListViewBinder(val delegate: RelatedImageDelegate) : TGItemViewBinder<RelatedImageListModel>() {

    override val itemViewRes: Int = R.layout.related_image_element

    override fun onViewHolderCreated(holder: TGViewHolder) {
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerRelatedImage).also { view ->
            view.asStaggerGridList(spanCount = 2)
            // The spacing is 5 dp both across and down, with an edge spacing factor of 4.
            view.addItemDecoration(
                    SpacingItemDecoration(
                            hspace = view.context.dp2px(5f).toInt(),
                            vspace = view.context.dp2px(5f).toInt()
                    ).apply { setEdgeSpacingFactory(factor = 4F) }
            )
            holder.setIsRecyclable(false)
        }
    }

    override fun onBindViewHolder(item: RelatedImageListModel, holder: TGViewHolder) {
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerRelatedImage).also { view ->
            view.adapter = TGMultiAdapter().apply {
                register(RelatedImageModel::class.java, RelatedImageViewBinder(delegate))
                models = item.imageList
            }
        }
    }

    /**
     * Delegation to RelatedImageDelegate makes onClickImage below run the delegate's
     * implementation.
     */
    class RelatedImageViewBinder(delegate: RelatedImageDelegate) : TGItemViewBinder<RelatedImageModel>(), RelatedImageDelegate by delegate {

        override val itemViewRes: Int = R.layout.related_image_item

        override fun onBindViewHolder(item: RelatedImageModel, holder: TGViewHolder) {
            holder.containerView.findViewById<AspectRatioImageView>(R.id.imgRelatedImageCover).also { view ->
                view.setAspectRatio(min(1f, (item.imageWidth * 1.0f) / item.imageHeight))
                Glide.with(view).load(item.imageUrl).apply(
                        RequestOptions().apply { asRounded(view.context.dp2px(4)) }
                ).into(view)
                view.setOnClickListener { onClickImage(image = item) }
            }
        }
    }
}
