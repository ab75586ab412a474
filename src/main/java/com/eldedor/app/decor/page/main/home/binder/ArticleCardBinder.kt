/*
 * Binds an article list item into a two-column card: it sizes the cover from the cell width and
 * the item's aspect ratio, loads the cover and author avatar with Glide, and wires the author and
 * like clicks. A like tap updates the button and count on screen first, then calls
 * onClickLikeArticle. On success, the adapter's item is replaced with the new state. On failure,
 * the views are restored, but only while the holder still shows the same position. The base
 * AbsArticleBinder binding runs before any of this.
 */
package com.eldedor.app.decor.page.main.home.binder

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.info
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.ext.clicksThrottleFirst
import com.eldedor.app.core.ext.integerNumber
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.core.recyclerview.changeItemAt
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.clearRequest
import com.eldedor.app.decor.ext.performToggle
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.base.ERROR_LIKE_DUPLICATE
import com.eldedor.app.model.base.ERROR_UNLIKE_DUPLICATE
import com.eldedor.app.model.base.resultCode
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.item_recommend_article_card.*

class ArticleCardBinder(
    delegate: RecommendedArticleDelegate,
    showReadState: Boolean = false
) : AbsArticleBinder(delegate, showReadState), Corgi {

    // Computed once per binder as the display width minus 50dp, split into two columns; for
    // example, a 1080px display at 3x density gives (1080 - 150) / 2 = 465px.
    private val cellWidth: Int =
        (DimensionKit.getDisplayWidth(application) - DimensionKit.dp2px(application, 50)) / 2

    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        super.onBindViewHolder(item, holder)
        with(holder) {
            itemView.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
            // Cancels any load still pending on this recycled view, so an image meant for the
            // previous item cannot land in this cell after the new request starts.
            imgArticleCover.clearRequest()
            // Cover height follows the image's aspect ratio, but is never shorter than the cell width
            val params = imgArticleCover.layoutParams as ConstraintLayout.LayoutParams
            // With cellWidth 465, a ratio of 0.75 gives h = 620 and a height of 620, while a ratio
            // of 1.5 gives h = 310, so max keeps the height at 465.
            val h = (cellWidth / item.aspectRatio).toInt()
            params.height = Math.max(cellWidth, h)
            imgArticleCover.layoutParams = params
            Glide.with(imgArticleCover)
                .load(item.thumbUrl)
                .apply(RequestOptions().apply {
                    placeholder(R.drawable.placeholder_round_gray_2dp)
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                })
                .into(imgArticleCover)

            hitAuthor.setOnClickListener { onClickAuthor(item.author) }

            btnLike.isChecked = item.isLike
            tvLikeCount.text = item.likeCount.toString()

            // Taps within 360 ms after an accepted one are dropped, so a quick burst sends one
            // request; the listener sits on the count text and toggles btnLike from code.
            tvLikeCount.clicksThrottleFirst(360, TimeUnit.MILLISECONDS) {
                // When isUserLogin() is false, neither the button, the count nor the request
                // changes.
                if (!isUserLogin()) return@clicksThrottleFirst

                btnLike.performToggle()

                // Kept so the exact previous text can be put back if the request fails.
                val countTextBefore = tvLikeCount.text
                // Derived from the number on screen, not from item.likeCount; for example, 12
                // becomes 13 when the button turns checked and 11 when it turns unchecked.
                val likeCount = if (btnLike.isChecked) tvLikeCount.integerNumber + 1 else tvLikeCount.integerNumber - 1
                tvLikeCount.integerNumber = likeCount
                info("Binder: ${if (!btnLike.isChecked) "取消点赞" else "点赞"}, old: $countTextBefore, new: $likeCount")

                val binder = this@ArticleCardBinder
                // Position and like state are captured now, because the holder may be rebound to
                // another item before the request finishes.
                val position = holder.adapterPosition
                val isLike = btnLike.isChecked
                binder
                    .onClickLikeArticle(item, isLike, position)
                    .subscribe(Action {
                        // Stores the new state in the adapter's item, so a later rebind shows it
                        // instead of the item's old isLike and likeCount.
                        adapter.changeItemAt<ArticleInListModel>(position) { copy(isLike = isLike, likeCount = likeCount) }
                    }, Consumer<Throwable> { error ->
                        if (holder.adapterPosition == position) {
                            tvLikeCount.text = countTextBefore
                            // ERROR_LIKE_DUPLICATE forces the button to checked and
                            // ERROR_UNLIKE_DUPLICATE forces it to unchecked.
                            // Any other error flips it back.
                            when (error.resultCode) {
                                ERROR_LIKE_DUPLICATE -> btnLike.isChecked = true
                                ERROR_UNLIKE_DUPLICATE -> btnLike.isChecked = false
                                else -> btnLike.toggle()
                            }
                        }
                    })
            }

            Glide.with(imgAvatar)
                .load(item.author.avatarUrl)
                .apply(RequestOptions().apply { asAvatar() })
                .into(imgAvatar)
            tvUsername.text = item.author.name
        }
    }

    // Layout inflated for this cell; it must contain every synthetic view id used above.
    override val itemViewRes: Int get() {
        return R.layout.item_recommend_article_card
    }
}
