/*
 * Binds a topic model into the recommend topic card: a rounded outline, taps forwarded to the
 * delegate, the title, an article-count subtitle and a blurred cover loaded with Glide. The
 * delegate comes in through the constructor, and Kotlin interface delegation makes clickTopicCard
 * callable directly.
 */
package com.eldedor.app.decor.page.main.home.binder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asBlur
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.inspiration.entity.DecorTopicModel
import kotlinx.android.synthetic.main.item_recommend_topic_card.*

class TopicCardBinder(delegate: RecommendedTopicDelegate) : TGItemViewBinder<DecorTopicModel>(),
        RecommendedTopicDelegate by delegate {

    override fun onBindViewHolder(item: DecorTopicModel, holder: TGViewHolder) {
        with(holder) {
            itemView.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
            itemView.setOnClickListener { clickTopicCard(item) }
            tvTopicTitle.text = item.title
            // The count is followed by a fixed suffix, so 12 shows as "12 篇内容".
            tvTopicSubtitle.text = "${item.articleCount} 篇内容"
            // The cover loads the thumbnail URL with request options set by asBlur with the
            // argument 2.
            Glide.with(imgTopicCover)
                    .load(item.thumbUrl)
                    .apply(RequestOptions().apply { asBlur(2) })
                    .into(imgTopicCover)
        }
    }

    override val itemViewRes: Int get() = R.layout.item_recommend_topic_card
}
