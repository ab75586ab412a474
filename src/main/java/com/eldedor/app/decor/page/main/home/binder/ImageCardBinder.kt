/*
 * Binds an image list item into the recommend image card: an optional badge, a cover sized from
 * screen width and the item's aspect ratio, the author's name and avatar, and a like count that
 * changes before the request finishes. Clicks and the like request go to the delegate passed in,
 * whose methods the class calls directly through interface delegation. On completion the new like
 * state is written into the adapter item; on error the views are restored. btnLike.tag holds the
 * bound item so that late callbacks can tell whether the holder has been rebound since the tap.
 */
package com.eldedor.app.decor.page.main.home.binder

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.eldedor.app.core.ext.getIntegerNumber
import com.eldedor.app.core.ext.setIntegerNumber
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.core.recyclerview.changeItemAt
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.clearRequest
import com.eldedor.app.decor.ext.performToggle
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.base.ERROR_LIKE_DUPLICATE
import com.eldedor.app.model.base.ERROR_UNLIKE_DUPLICATE
import com.eldedor.app.model.base.resultCode
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_recommend_image_card.*

class ImageCardBinder(
    delegate: ImageInListDelegate,
    private val showImageBadge: Boolean = false
) : TGItemViewBinder<ImageInListModel>(), ImageInListDelegate by delegate {

    override fun onBindViewHolder(item: ImageInListModel, holder: TGViewHolder) {
        with(holder) {
            imgBadge.visibility = if (showImageBadge) View.VISIBLE else View.GONE

            imgCover.clearRequest()

            val lp = imgCover.layoutParams as ConstraintLayout.LayoutParams
            // The usable width is the display width minus 50dp, and the height is the larger of
            // half of it and half of it divided by aspectRatio. For example, 1080px at density 3
            // gives 930: an aspectRatio of 0.5 gives 930, and 2 gives 232, so 465 is used.
            imgCover.context.run { DimensionKit.getDisplayWidth(this) - DimensionKit.dp2px(this, 50) }.also {
                lp.height = Math.max(it / 2, (it / 2 / item.aspectRatio).toInt())
            }

            imgCover.layoutParams = lp

            Glide.with(imgCover)
                .load(item.imageUrl)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.placeholder_round_gray_2dp)
                )
                .into(imgCover)

            hitAuthor.setOnClickListener { onClickAuthor(item.author) }

            btnLike.isChecked = item.isLike
            // The tag records which item this holder shows, and toggleLikeButton's callbacks
            // compare against it by identity.
            btnLike.tag = item
            tvLikeCount.setIntegerNumber(item.likeCount)
            // Clicks made while logged out are dropped before the throttle, so they do not open
            // its window; after a click passes, others within 360 ms are ignored.
            RxView.clicks(tvLikeCount)
                .map(VoidToUnit)
                .filter { isUserLogin() }
                .throttleFirst(360, TimeUnit.MILLISECONDS)
                .subscribe { toggleLikeButton(this, item) }

            tvUsername.text = item.author.name
            Glide.with(imgAvatar)
                .load(item.author.avatarUrl)
                .apply(RequestOptions().apply { asAvatar() })
                .into(imgAvatar)

            itemView.setOutlineProviderCompat(OutlineProviders.CORNER_2DP_ALPHA_2)
            itemView.setOnClickListener { clickImage(item) }
        }
    }

    @SuppressLint("CheckResult")
    private fun toggleLikeButton(holder: TGViewHolder, image: ImageInListModel) = with(holder) {
        btnLike.performToggle()

        // The count is kept as text so that an error can restore exactly what was shown.
        val originCount: CharSequence = tvLikeCount.text

        // isChecked is read after the toggle, so it is the requested state: 12 becomes 13 when
        // liking and 11 when unliking.
        val count = if (btnLike.isChecked) tvLikeCount.getIntegerNumber() + 1 else tvLikeCount.getIntegerNumber() - 1
        tvLikeCount.setIntegerNumber(count)

        // On success, the new count and state are written into the adapter item so a later rebind
        // shows them. The state and position are taken at tap time; the holder's current position
        // is used only while it still shows this item.
        val isLike = btnLike.isChecked
        val position = adapterPosition
        onClickLikeImage(image, isLike, position)
            .subscribe(
                {
                    // adapterPosition is -1 when the holder has no position, hence the guard. The
                    // item is replaced only if it still equals the tapped one.
                    val pos = if (btnLike.tag === image) adapterPosition else position
                    if (pos >= 0) adapter.changeItemAt<ImageInListModel>(pos) { if (this == image) copy(likeCount = count, isLike = isLike) else this }
                },
                {
                    if (btnLike.tag === image) {
                        // Roll back the count and settle the like state from the error code
                        tvLikeCount.text = originCount
                        // Any code other than the two duplicate codes flips the button back to its
                        // state before the tap.
                        when (it.resultCode) {
                            ERROR_LIKE_DUPLICATE -> btnLike.isChecked = true
                            ERROR_UNLIKE_DUPLICATE -> btnLike.isChecked = false
                            else -> btnLike.toggle()
                        }
                    }
                }
            )
    }

    override val itemViewRes: Int get() = R.layout.item_recommend_image_card
}
