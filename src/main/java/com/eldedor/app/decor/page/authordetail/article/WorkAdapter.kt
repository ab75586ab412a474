/*
 * Binds author article cards into a two-column grid: it sizes each cover from the item's aspect
 * ratio, loads the images and wires a throttled like button. Like and reload clicks go to the
 * ArticleProductViewModel passed in. Its like call returns a flag and a Completable, and only when
 * the flag is true does the card update its button and count before the request finishes, then
 * subscribe and roll back on error.
 */
package com.eldedor.app.decor.page.authordetail.article

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.ext.clicksThrottleFirst
import com.eldedor.app.core.ext.setIntegerNumber
import com.eldedor.app.core.recyclerview.TGBaseQuickAdapter
import com.eldedor.app.core.recyclerview.TGBaseViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.load
import com.eldedor.app.decor.ext.performToggle
import com.eldedor.app.decor.page.authordetail.image.OnLikeBtnClickListener
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.base.ERROR_LIKE_DUPLICATE
import com.eldedor.app.model.base.ERROR_UNLIKE_DUPLICATE
import com.eldedor.app.model.base.resultCode
import com.eldedor.app.model.design.entity.AuthorArticleModel
import io.reactivex.Completable
import kotlinx.android.synthetic.main.item_recommend_article_card.*
import kotlinx.android.synthetic.main.layout_common_error.*
import kotlin.math.max

class WorkAdapter constructor(
    private val listener: ArticleProductViewModel
) : TGBaseQuickAdapter<AuthorArticleModel, TGBaseViewHolder>(R.layout.item_recommend_article_card), OnReloadClickListener,
    OnLikeBtnClickListener {

    private val cellWidth: Int
    init {
        val screenWidth = DimensionKit.getDisplayWidth(application)

        // Half the screen width left after 50dp, e.g. a 1080px screen at density 3 gives (1080 -
        // 150) / 2 = 465px.
        cellWidth = (screenWidth - DimensionKit.dp2px(application, 50)) / 2
    }
    override val errorId: Int = R.layout.layout_common_error

    override fun convert(helper: TGBaseViewHolder, item: AuthorArticleModel) {
        helper.itemView.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)

        helper.imgArticleCover.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Width divided by ratio gives the height, e.g. ratio 2.0 on 465px gives 232,
                // which the next line raises to the 348px floor (465 * 3 / 4).
                val actualHeight = (cellWidth / item.getAspectRatio()).toInt()
                val coverHeight = max(cellWidth * 3 / 4, actualHeight)
                height = coverHeight // 高度至少为宽度的 3/4
            }
            load(item.thumbUrl)
        }

        helper.tvArticleTitle.apply {
            text = item.title
        }

        helper.imgAvatar.apply {
            Glide.with(this)
                .load(item.author.avatarUrl)
                .apply(RequestOptions().apply { asAvatar() })
                .into(this)
        }


        helper.tvUsername.apply {
            text = item.author.name
        }
        helper.tvLikeCount.apply {
            text = item.likeCount.toString()
        }
        helper.btnLike.apply {
            isChecked = item.isLike
        }
        helper.btnLike.clicksThrottleFirst {
            // The requested state is the opposite of what the button shows now, so a checked
            // button asks to unlike.
            onLikeClicked(item.id, !helper.btnLike.isChecked, helper.adapterPosition)
                .let { (emitRx, ob) ->
                    if (emitRx) {
                        // The button and count change before the request completes, and a success
                        // leaves them as they are.
                        helper.btnLike.performToggle()
                        // The new count is always based on item.likeCount, not on the text shown,
                        // e.g. 10 becomes 11 when liking and 9 when unliking.
                        val newCount = if (helper.btnLike.isChecked)
                            item.likeCount + 1 else item.likeCount - 1
                        helper.tvLikeCount.setIntegerNumber(newCount)
                        ob.subscribe(
                            {
                            },
                            { error ->
                                when (error.resultCode) {
                                    // A duplicate like keeps the button checked but puts back the
                                    // unchanged item count.
                                    ERROR_LIKE_DUPLICATE -> {
                                        helper.tvLikeCount.setIntegerNumber(item.likeCount)
                                    }
                                    // A duplicate unlike forces the button off and keeps the count
                                    // already shown.
                                    ERROR_UNLIKE_DUPLICATE -> {
                                        helper.btnLike.apply {
                                            isChecked = false
                                        }
                                    }
                                    else -> {
                                        // Any other error puts back the count and toggles the
                                        // button back to its state before the click.
                                        helper.tvLikeCount.setIntegerNumber(item.likeCount)
                                        helper.btnLike.toggle()
                                    }
                                }
                            }
                        )
                    }
                }
        }
    }

    override fun convertError(helper: TGBaseViewHolder) {
        helper.tv_reload.apply {
            // Error rows use errorId's layout, whose reload text sends its throttled clicks
            // through onClickReload.
            clicksThrottleFirst {
                onClickReload(this)
            }
        }
    }

    override fun onClickReload(view: View) {
        listener.onClickReload(view)
    }

    /**
     * Returns the listener's pair as it is, so the flag that convert checks comes from the view
     * model.
     */
    override fun onLikeClicked(productId: Int, toLike: Boolean, position: Int): Pair<Boolean, Completable> {
        return listener.onLikeClicked(productId, toLike, position)
    }

}
