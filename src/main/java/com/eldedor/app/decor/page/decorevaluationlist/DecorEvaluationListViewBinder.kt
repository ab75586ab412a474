/*
 * Binds one ArticleInListModel to a row inflated from decor_evaluation_item: the cover image
 * through Glide, the title, the view count and a click handler. Taps go to the
 * DecorEvaluationDelegate passed to the constructor, whose methods the binder exposes through
 * Kotlin class delegation.
 */
package com.eldedor.app.decor.page.decorevaluationlist

import android.widget.ImageView
import android.widget.TextView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.context
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class DecorEvaluationListViewBinder(
        private val delegate: DecorEvaluationDelegate
) : TGItemViewBinder<ArticleInListModel>(), DecorEvaluationDelegate by delegate {

    override val itemViewRes: Int = R.layout.decor_evaluation_item

    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        holder.containerView.findViewById<ImageView>(R.id.imgEvaluationCover).run {
            // Glide loads the thumbnail into this ImageView with center cropping and passes
            // asRounded a radius of 2dp converted to pixels.
            Glide.with(this)
                    .load(item.thumbUrl)
                    .apply(RequestOptions()
                            .centerCrop()
                            .apply { asRounded(radius = DimensionKit.dp2px(holder.context, 2f).toInt()) })
                    .into(this)
        }
        holder.containerView.findViewById<TextView>(R.id.tvEvaluationTitle).run {
            this.text = item.title
        }
        holder.containerView.findViewById<TextView>(R.id.tvEvaluationViewCount).run {
            this.text = item.viewCount.toString()
        }
        holder.itemView.run {
            // onClickEvaluation here is the delegate's method, reached through "by delegate".
            setOnClickListener { onClickEvaluation(item) }
        }
    }

}
