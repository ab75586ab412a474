/*
 * Binds an ArticleInListModel to the compact article row: a rounded cover loaded through Glide,
 * the title and the view count. Taps go to the supplied ArticleDelegate through interface
 * delegation. Unlike ArticleViewBinder, it shows a view count instead of tags and loads the cover
 * into a plain ImageView.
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
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class TinyArticleViewBinder(
    delegate: ArticleDelegate
) : TGItemViewBinder<ArticleInListModel>(),
    ArticleDelegate by delegate {

    override val itemViewRes: Int
        get() = R.layout.item_tag_result_article_tiny

    /**
     * 2dp in whole pixels, computed once at construction and used for all covers.
     */
    private val radius = DimensionKit.dp2px(application, 2f).toInt()

    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        holder.itemView.apply {
            findViewById<ImageView>(R.id.imgArticleCover).let {
                Glide.with(it)
                    .load(item.thumbUrl)
                    .apply(RequestOptions().apply { asRounded(radius) })
                    .into(it)
            }

            findViewById<TextView>(R.id.tvArticleTitle).let {
                it.text = item.title
            }

            findViewById<TextView>(R.id.tvViewCount).let {
                // The view count is shown as a plain decimal string, so 1200 appears as "1200".
                it.text = item.viewCount.toString()
            }

            // The listener is replaced on each bind, so a recycled row reports its current item.
            setOnClickListener {
                clickArticle(item)
            }
        }

    }

}
