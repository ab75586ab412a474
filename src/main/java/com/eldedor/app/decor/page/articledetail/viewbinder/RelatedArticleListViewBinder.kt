/*
 * Shows related articles as a single row of an outer list, and that row holds its own RecyclerView
 * of article cards. onViewHolderCreated sets up the inner list once per holder. onBindViewHolder
 * gives the inner list a fresh TGMultiAdapter filled from the row's articleList. Each card is
 * drawn by the nested RelatedArticleViewBinder, which passes taps to the delegate handed to the
 * outer binder.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.ext.context
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class RelatedArticleListViewBinder(val delegate: RelatedArticleDelegate) : TGItemViewBinder<RelatedArticleListModel>() {

    override val itemViewRes: Int = R.layout.related_article_element

    /**
     * Layout and spacing are set when the holder is created, not when it is bound, so binding the
     * same holder again does not stack a second item decoration.
     */
    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerRelatedArticle).also { view ->
            view.asVerticalList()
            view.addItemDecoration(
                    SpacingItemDecoration(0, vspace = view.context.dp2px(10F).toInt())
                            .apply { setEdgeSpacingFactory(factor = 2F) }
            )
            // Uses the RecyclerView ViewHolder API to keep the outer list from putting this
            // holder, with its configured inner list, into the recycled pool.
            holder.setIsRecyclable(false)
        }
    }

    override fun onBindViewHolder(item: RelatedArticleListModel, holder: TGViewHolder) {
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerRelatedArticle).also { view ->
            view.adapter = TGMultiAdapter().apply {
                register(ArticleInListModel::class.java, RelatedArticleViewBinder(delegate))
                models = item.articleList
            }
        }
    }

    /**
     * Implements RelatedArticleDelegate by delegation, so a call to onClickArticle inside this
     * binder runs the method of the delegate passed in.
     */
    class RelatedArticleViewBinder(delegate: RelatedArticleDelegate) : TGItemViewBinder<ArticleInListModel>(), RelatedArticleDelegate by delegate {

        override val itemViewRes: Int = R.layout.related_article_item

        override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
            holder.containerView.findViewById<ImageView>(R.id.imgArticleCover).also { view ->
                Glide.with(view).load(item.thumbUrl).apply(
                        RequestOptions().apply {
                            centerCrop()
                            // The corner radius is 2 dp, converted to pixels with the holder's
                            // context.
                            asRounded(holder.context.dp2px(2F).toInt())
                        }
                ).into(view)
            }
            holder.containerView.findViewById<TextView>(R.id.tvArticleTitle).also { view ->
                view.text = item.title
            }
            // The whole card layout takes the click, not only the image or the title.
            holder.containerView.findViewById<ConstraintLayout>(R.id.layoutRelatedArticle).also { view ->
                view.setOnClickListener {
                    onClickArticle(item)
                }
            }
        }
    }
}
