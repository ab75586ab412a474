/*
 * Binds an ArticleInListModel into a tag-result article row. It loads the cover with Glide using
 * rounded corners, shows the title and the item's tags, and passes row taps on. Because the class
 * implements TagArticleDelegate by delegation, clickArticle inside the click listener calls the
 * delegate given to the constructor.
 */
package com.eldedor.app.decor.page.tagresult.viewbinder

import android.widget.TextView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.widget.image.AspectRatioImageView
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class TagArticleViewBinder(delegate: TagArticleDelegate) :
    TGItemViewBinder<ArticleInListModel>(),
    TagArticleDelegate by delegate {
    override val itemViewRes get() = R.layout.item_tag_result_article

    /**
     * Converts 4dp to pixels once per binder instance, using the application context, and
     * truncates the result to Int before it reaches asRounded.
     */
    private val radius = DimensionKit.dp2px(application, 4f).toInt()

    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        holder.itemView.apply {

            findViewById<AspectRatioImageView>(R.id.imgArticleCover).apply {
                Glide.with(this)
                    .load(item.thumbUrl)
                    .apply(RequestOptions().also { it.asRounded(radius) })
                    .into(this)
            }
            findViewById<TextView>(R.id.tvArticleTitle).apply {
                text = item.title
            }
            findViewById<TextView>(R.id.tvArticleTags).apply {
                // Each tag becomes "#name", joined by two spaces, so tags a and b give "#a  #b". A
                // null tag list sets the text to null.
                text = item.tag?.joinToString(separator = "  ") {
                    "#${it.name}"
                }
            }

            // A listener is set on every bind and replaces the previous one, so a recycled row
            // reports the item it currently shows.
            setOnClickListener {
                clickArticle(item)
            }
        }
    }
}
