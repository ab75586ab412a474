/*
 * Binds an ArticleInListModel into the compact tag-result article row. It loads the cover with
 * Glide and rounded corners, shows the title, and shows the view count where TagArticleViewBinder
 * shows tags. Taps go to the constructor's TagArticleDelegate through interface delegation.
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
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class TinyTagArticleViewBinder(delegate: TagArticleDelegate) :
    TGItemViewBinder<ArticleInListModel>(),
    TagArticleDelegate by delegate {
    override val itemViewRes get() = R.layout.item_tag_result_article_tiny

    /**
     * Uses a smaller corner radius than the full-size row: 2dp becomes 6px at 3x density.
     */
    private val radius = DimensionKit.dp2px(application, 2f).toInt()

    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        holder.itemView.apply {

            findViewById<ImageView>(R.id.imgArticleCover).apply {
                Glide.with(this)
                    .load(item.thumbUrl)
                    .apply(RequestOptions().also { it.asRounded(radius) })
                    .into(this)
            }

            findViewById<TextView>(R.id.tvArticleTitle).apply {
                text = item.title
            }

            // The count is rendered through a string template with no formatting, so 1200 shows as
            // "1200".
            findViewById<TextView>(R.id.tvViewCount).apply {
                text = "${item.viewCount}"
            }

            // Set on every bind so a recycled row reports its current article.
            setOnClickListener {
                clickArticle(item)
            }
        }
    }
}
