/*
 * Binds an article list item into a flat row after the base AbsArticleBinder binding: it sets the
 * rounded outline and author name, then loads the avatar and cover with Glide. Unlike the card
 * binder, it keeps the layout's cover size and wires no like or author clicks. The cover is
 * rounded by the image request itself and shows a placeholder while loading.
 */
package com.eldedor.app.decor.page.main.home.binder

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.context
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

import kotlinx.android.synthetic.main.item_recommend_article_flat.*

class ArticleFlatBinder(
    delegate: RecommendedArticleDelegate,
    showReadState: Boolean = false
) : AbsArticleBinder(delegate, showReadState) {

    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        super.onBindViewHolder(item, holder)
        with(holder) {
            itemView.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
            tvUsername.text = item.author.name
            Glide.with(imgAvatar)
                .load(item.author.avatarUrl)
                .apply(RequestOptions().apply { asAvatar() })
                .into(imgAvatar)
            Glide.with(imgArticleCover)
                .load(item.thumbUrl)
                .apply(RequestOptions().apply {
                    placeholder(R.drawable.placeholder_round_gray_2dp)
                    // Converts 2dp to pixels with the holder's context, so the corner radius keeps
                    // the same physical size on any screen density.
                    asRounded(DimensionKit.dp2px(holder.context, 2))
                })
                .into(imgArticleCover)
        }
    }

    // Layout inflated for this cell; it must contain tvUsername, imgAvatar and imgArticleCover,
    // which the binding above uses.
    override val itemViewRes: Int get() {
        return R.layout.item_recommend_article_flat
    }
}
