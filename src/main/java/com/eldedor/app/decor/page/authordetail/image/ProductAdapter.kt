/*
 * Fills cards for one author's image products, each card half the display width less 50dp, with a
 * cover, the author's avatar and name, a like count and a like button. Like taps go to
 * onLikeClicked, which forwards to the ImageProductViewModel listener and gets back whether to act
 * plus a Completable. When told to act, the card flips the button and count at once, then
 * subscribes and rolls back if the request fails. Reload taps on the error layout reach the same
 * listener.
 */
package com.eldedor.app.decor.page.authordetail.image

import android.view.View
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.ext.clicksThrottleFirst
import com.eldedor.app.core.ext.getIntegerNumber
import com.eldedor.app.core.ext.setIntegerNumber
import com.eldedor.app.core.recyclerview.TGBaseQuickAdapter
import com.eldedor.app.core.recyclerview.TGBaseViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.load
import com.eldedor.app.decor.ext.performToggle
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.base.ERROR_LIKE_DUPLICATE
import com.eldedor.app.model.base.ERROR_UNLIKE_DUPLICATE
import com.eldedor.app.model.base.resultCode
import com.eldedor.app.model.design.entity.AuthorDetailModel
import com.eldedor.app.model.design.entity.AuthorImageModel
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.item_recommend_image_card.view.*
import kotlinx.android.synthetic.main.layout_common_error.view.*

class ProductAdapter(private val author: AuthorDetailModel, private val listener: ImageProductViewModel)
    : TGBaseQuickAdapter<AuthorImageModel, TGBaseViewHolder>(R.layout.item_recommend_image_card), OnReloadClickListener, OnLikeBtnClickListener {

    override val errorId: Int
        get() = R.layout.layout_common_error

    override fun onClickReload(view: View) =
        listener.onClickReload(view)

    // If 50dp is 150px on a 1080px display, width is (1080 - 150) / 2 = 465.
    private val width = (DimensionKit.getDisplayWidth(application) - DimensionKit.dp2px(application, 50f)) / 2f

    override fun onLikeClicked(productId: Int, toLike: Boolean, position: Int): Pair<Boolean, Completable> {
        return listener.onLikeClicked(productId, toLike, position)
    }

    override fun convert(helper: TGBaseViewHolder, item: AuthorImageModel) {
        helper.itemView.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
        helper.containerView.imgCover.load(item.imageUrl)
        val coverLayoutParams = helper.containerView.imgCover.layoutParams
        // Capping the ratio at 1 keeps the cover at least as tall as it is wide: a ratio of 1.5
        // gives 465, and 0.5 gives 930.
        val min = minOf(1f, item.aspectRatio)
        coverLayoutParams.height = (width / min).toInt()

        helper.containerView.imgAvatar.apply {
            Glide.with(this).load(author.imageUrl).apply(RequestOptions().asAvatar()).into(this)
        }

        helper.containerView.tvUsername.apply {
            text = author.name
        }
        helper.containerView.tvLikeCount.apply {
            text = item.likeCount.toString()
        }
        helper.containerView.btnLike.apply {
            isChecked = item.isLike
        }
        // The requested state is the opposite of what the button shows now.
        helper.containerView.btnLike.clicksThrottleFirst {
            val (performAction, status) =
                    onLikeClicked(item.id, !helper.containerView.btnLike.isChecked, helper.adapterPosition)
            // The button and count change before the request finishes, so the result only matters
            // on failure.
            if (performAction) {
                helper.containerView.btnLike.performToggle()
                // The new count is read from the visible text, not the item, so repeated taps
                // build on whatever is on screen.
                val newCount = if (helper.containerView.btnLike.isChecked) {
                    helper.containerView.tvLikeCount.getIntegerNumber() + 1
                } else {
                    helper.containerView.tvLikeCount.getIntegerNumber() - 1
                }
                helper.containerView.tvLikeCount.setIntegerNumber(newCount)
                // Success needs no handler because the card already shows the new state.
                status.subscribe(Action {

                }, Consumer { error: Throwable ->
                    if (error.resultCode == ERROR_LIKE_DUPLICATE) {
                        // ERROR_LIKE_DUPLICATE resets only the count; the toggled button state stays.
                        helper.containerView.tvLikeCount.setIntegerNumber(item.likeCount)
                    } else if (error.resultCode == ERROR_UNLIKE_DUPLICATE) {
                        // The button is forced to unchecked, but the count keeps the value
                        // decremented above.
                        helper.containerView.btnLike.isChecked = false
                    } else {
                        // Other errors undo the tap by restoring the bound item's count and
                        // toggling the button back.
                        helper.containerView.tvLikeCount.setIntegerNumber(item.likeCount)
                        helper.containerView.btnLike.toggle()
                    }
                })
            }
        }
    }

    override fun convertError(helper: TGBaseViewHolder) {
        super.convertError(helper)
        // Reload taps are throttled and routed through onClickReload to the listener.
        helper.containerView.tv_reload.clicksThrottleFirst {
            onClickReload(helper.containerView.tv_reload)
        }
    }
}
