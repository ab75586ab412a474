/*
 * Binds an article thumbnail row: it sizes the image view from the item's aspect ratio and the
 * display width, loads the image with Glide, and fills an ImageTagFlexbox sized against that same
 * height. Tag taps from the flexbox come back through this binder's onClickTag and go on to the
 * injected delegate. The flexbox animation is started when the row is attached and paused when it
 * is detached.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import android.widget.ImageView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.ImageTagFlexbox
import com.eldedor.app.model.inspiration.entity.TagModel
import kotlin.math.max

class ArticleThumbViewBinder(private val delegate: ArticleThumbDelegate)
    : TGItemViewBinder<ArticleThumbModel>(), ArticleThumbDelegate{
    override val itemViewRes: Int = R.layout.article_thumb_element

    override fun onBindViewHolder(item: ArticleThumbModel, holder: TGViewHolder) {
        // calculate the image ratio and fit the view height dynamically
        val imageRatio = item.imageHeight.toDouble() / item.imageWidth
        // The ratio is floored at 93/124 = 0.75, so a wide image is never shown shorter than three
        // quarters of the screen width; e.g. an 800x400 image has ratio 0.5, which is raised to
        // 0.75, giving 810 px on a 1080 px wide display.
        var maxImageRatio = max(imageRatio, 93 * 1.0 / 124)
        holder.containerView.let {
            with(it.findViewById<ImageView>(R.id.imgArticleThumb)) imageView@{
                with(this.context) {
                    val maxImageHeight = (DimensionKit.getDisplayWidth(this) * maxImageRatio).toInt()
                    layoutParams.height = maxImageHeight

                    Glide.with(this@imageView)
                            .load(item.imageUrl)
                            .apply(RequestOptions().centerCrop())
                            .into(this@imageView)
                    it.findViewById<ImageTagFlexbox>(R.id.imgTags).apply {
                        setMaxCountFitHeight(
                                maxImageHeight,
                                DimensionKit.dp2px(context, 48f).toInt(),
                                DimensionKit.dp2px(context, 32f).toInt()
                        )
                        setTags(item.tagList)
                        setTagDelegate(this@ArticleThumbViewBinder)
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: TGViewHolder) {
        super.onViewAttachedToWindow(holder)
        // This runs on every attach because detach pauses it, and a recycled row is attached again
        // when it scrolls back into view.
        holder.containerView.findViewById<ImageTagFlexbox>(R.id.imgTags).enableBling()
    }

    override fun onViewDetachedFromWindow(holder: TGViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.containerView.findViewById<ImageTagFlexbox>(R.id.imgTags).pauseBling()
    }

    override fun onClickTag(tag: TagModel) = delegate.onClickTag(tag)
}
