/*
 * Fills one row of the topic list with an article's title, rounded cover, author avatar and author
 * name, and sends taps on the row to the delegate passed in. The binder itself implements the same
 * callback and only forwards it, so the row's click listener is the same whatever delegate is
 * given.
 */
package com.eldedor.app.decor.page.decortopicdetail

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.context
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class ArticleInTopicViewBinder(val delegate: ArticleInTopicDelegate) : TGItemViewBinder<ArticleInListModel>(), ArticleInTopicDelegate {
    override val itemViewRes: Int
        get() = R.layout.article_in_topic_element


    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        holder.containerView.findViewById<TextView>(R.id.tvArticleTitle).apply {
            text = item.title
        }

        holder.containerView.findViewById<ImageView>(R.id.imgArticleCover).apply {
            Glide.with(this)
                .load(item.thumbUrl)
                .apply(RequestOptions().asRounded(DimensionKit.dp2px(holder.context, 4f).toInt()))
                .into(this)
        }

        holder.containerView.findViewById<ImageView>(R.id.imgAuthorAvatar).apply {
            Glide.with(this)
                .load(item.author.avatarUrl)
                .apply(RequestOptions().asAvatar())
                .into(this)
        }

        holder.containerView.findViewById<TextView>(R.id.tvAuthorName).apply {
            text = item.author.name
        }

        holder.containerView.findViewById<ConstraintLayout>(R.id.layoutArticleInTopic).apply {
            // A new listener is set on every bind, so a recycled row reports the item it currently
            // shows, not the one it showed before.
            setOnClickListener {
                onClickArticle(item)
            }
        }

    }

    override fun onClickArticle(article: ArticleInListModel) {
        delegate.onClickArticle(article)
    }
}
