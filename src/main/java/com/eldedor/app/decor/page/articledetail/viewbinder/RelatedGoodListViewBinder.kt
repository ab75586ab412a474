/*
 * Shows related goods as a single row of an outer list, and that row holds its own vertical
 * RecyclerView of goods cards. onViewHolderCreated sets up that inner list once per holder.
 * onBindViewHolder attaches a fresh TGMultiAdapter filled from goodList. The nested
 * RelatedGoodViewBinder draws each card with a rounded cover image, a title and a two-part price.
 * It sends taps on a card to the RelatedGoodDelegate passed to the outer binder.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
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
import com.eldedor.app.decor.ext.setColor
import com.eldedor.app.decor.ext.setSize
import com.eldedor.app.model.inspiration.entity.GoodsModel

class RelatedGoodListViewBinder(val delegate: RelatedGoodDelegate) : TGItemViewBinder<RelatedGoodsListModel>() {

    override val itemViewRes: Int = R.layout.related_good_element

    /**
     * Vertical layout and 10 dp spacing with edge factor 2 are applied once per holder here, so
     * rebinding does not add more decorations.
     */
    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerRelatedGood).also { view ->
            view.asVerticalList()
            view.addItemDecoration(
                    SpacingItemDecoration(0, vspace = view.context.dp2px(10F).toInt())
                            .apply { setEdgeSpacingFactory(factor = 2F) }
            )
            // Keeps the outer list from putting this holder, with its configured inner list, into
            // the recycled pool.
            holder.setIsRecyclable(false)
        }
    }

    override fun onBindViewHolder(item: RelatedGoodsListModel, holder: TGViewHolder) {
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerRelatedGood).also { view ->
            view.adapter = TGMultiAdapter().apply {
                register(GoodsModel::class.java, RelatedGoodViewBinder(delegate))
                models = item.goodList
            }
        }
    }

    /**
     * Delegation to RelatedGoodDelegate lets onClickGood below call straight through to the
     * delegate given to the outer binder.
     */
    class RelatedGoodViewBinder(delegate: RelatedGoodDelegate) : TGItemViewBinder<GoodsModel>(), RelatedGoodDelegate by delegate {

        override val itemViewRes: Int = R.layout.related_good_item

        override fun onBindViewHolder(item: GoodsModel, holder: TGViewHolder) {
            holder.containerView.findViewById<ImageView>(R.id.imgGoodCover).also { view ->
                Glide.with(view).load(item.imageUrl).apply(
                        RequestOptions().apply {
                            centerCrop()
                            asRounded(holder.context.dp2px(2F).toInt())
                        }
                ).into(view)
            }
            holder.containerView.findViewById<TextView>(R.id.tvGoodTitle).also { view ->
                view.text = item.title
            }
            holder.containerView.findViewById<TextView>(R.id.tvGoodPrice).also { view ->
                view.text = SpannableStringBuilder().append(SpannableString(item.goodsPrice).setSize(textSize = 16).setColor(color = Color.parseColor("#D22929")))
                        .append(SpannableString(item.goodsUnit))
            }
            // The whole card layout takes the click and passes this goods model to the delegate.
            holder.containerView.findViewById<ConstraintLayout>(R.id.layoutRelatedGood).also { view ->
                view.setOnClickListener {
                    onClickGood(item)
                }
            }
        }
    }
}
