/*
 * Binds each DecorTopicModel to a list row showing its rounded thumbnail, and forwards taps to the
 * delegate passed in, whose onClickTopic the class exposes through Kotlin interface delegation.
 */
package com.eldedor.app.decor.page.decortopiclist

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.model.inspiration.entity.DecorTopicModel
import kotlinx.android.synthetic.main.decor_topic_list_item.view.*

class DecorTopicListViewBinder(
        delegate: DecorTopicListDelegate
) : TGItemViewBinder<DecorTopicModel>(),
        DecorTopicListDelegate by delegate {

    override val itemViewRes = R.layout.decor_topic_list_item

    override fun onBindViewHolder(item: DecorTopicModel, holder: TGViewHolder) {
        holder.containerView.imgTopicThumb.run {
            // Corner radius is 2dp converted to pixels for the view's context.
            Glide.with(this).load(item.thumbUrl).apply(RequestOptions().apply { asRounded(DimensionKit.dp2px(context, 2)) }).into(this)
            // Set on every bind so a recycled row reports its current item.
            setOnClickListener {
                onClickTopic(item)
            }
        }
    }
}
