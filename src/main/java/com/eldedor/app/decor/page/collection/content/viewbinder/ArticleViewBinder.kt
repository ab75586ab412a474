/*
 * Binds an ArticleInListModel to a list row. It loads the cover through Glide with rounded
 * corners, fills in the title and the tag line, and passes taps to the ArticleDelegate given to
 * the constructor. Interface delegation exposes that delegate's clickArticle on this class. The
 * corner radius is worked out once for each binder and reused on every bind.
 */
package com.eldedor.app.decor.page.collection.content.viewbinder

import android.widget.TextView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.widget.image.AspectRatioImageView
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class ArticleViewBinder(
    delegate: ArticleDelegate
) : TGItemViewBinder<ArticleInListModel>(),
    ArticleDelegate by delegate {

    /**
     * 2dp converted to whole pixels once, then shared by every cover this binder loads.
     */
    private val radius = DimensionKit.dp2px(application, 2f).toInt()

    override val itemViewRes: Int
        get() = R.layout.item_tag_result_article

    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        holder.itemView.apply {
            findViewById<AspectRatioImageView>(R.id.imgArticleCover).let {
                Glide.with(it)
                    .load(item.thumbUrl)
                    .apply(RequestOptions().apply { asRounded(radius) })
                    .into(it)
            }

            findViewById<TextView>(R.id.tvArticleTitle).let {
                it.text = item.title
            }

            findViewById<TextView>(R.id.tvArticleTags).let {
                // Joins tags with two spaces, so names a and b give "#a  #b". A null tag list sets
                // null text.
                it.text = item.tag?.joinToString("  ") { "#${it.name}" }
            }

            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            setOnClickListener {
                clickArticle(item)
            }
        }
    }

}
