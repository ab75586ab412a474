/*
 * Binds one company row in a recycler list: logo, name, score with a smaller suffix,
 * brand-advantage tags in a flow layout, up to a limited number of comment rows and a coupon
 * button. Reservation lookup and click handling go to the delegate passed to the constructor,
 * through Kotlin class delegation. Comment rows are reused across binds: the container's children
 * are trimmed, rebound or extended to match the item. The coupon button stays enabled only while
 * the item is neither received nor reserved. A receive result that arrives later is applied only
 * if the holder still shows the same item, which is checked through the button's view tag.
 */
package com.eldedor.app.decor.page.main.decor

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelredex.eldedor.kit.format.toTGImageUrl
import com.pelredex.eldedor.kit.ui.dp
import com.pelredex.eldedor.kit.ui.setSize
import com.pelredex.eldedor.kit.ui.spannable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.foundation.getDrawableCompat
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.context
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.decor.widget.layout.FlowLayout
import com.eldedor.app.decor.widget.layout.TagAdapter
import com.eldedor.app.model.decor.bean.DecorCompanyModel

import java.util.Locale

import kotlinx.android.synthetic.main.item_decor_company.*

class DecorCompanyBinder(delegate: DecorCompanyDelegate) :
    TGItemViewBinder<DecorCompanyModel>(),
    DecorCompanyDelegate by delegate {

    // Runs once per holder, so the rounded-corner outline is set when the holder is created rather
    // than on every bind.
    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        holder.itemView.setOutlineProviderCompat(OutlineProviders.CORNER_4DP_ALPHA_4)
    }

    override fun onBindViewHolder(item: DecorCompanyModel, holder: TGViewHolder) {
        // logo
        Glide.with(holder.imgCompany)
            .load(item.logo.toTGImageUrl())
            .apply(RequestOptions().apply { asRounded(2.dp) })
            .into(holder.imgCompany)
        // 名称
        holder.tvCompany.text = item.name
        // 评分
        val spannable = "%.1f分".format(Locale.CHINA, item.score).spannable()
        // Only the last character, the suffix after the number, gets size 10. For a score of 4.56
        // the text is "4.6分", length 4, so the range is 3 to 4.
        spannable.setSize(10, spannable.length - 1, spannable.length)
        holder.tvScore.text = spannable
        // 标签
        val textColor = Color.parseColor("#0EC9C3")
        // One params instance is built per bind and assigned to every tag view created below,
        // which gives each tag a 3dp end margin and a 3dp bottom margin.
        val layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            marginEnd = 3.dp
            bottomMargin = 3.dp
        }
        // A new adapter is set on every bind, so the tags are rebuilt from item.brandAdvantage
        // each time the row is bound.
        holder.tagFlow.setAdapter(object : TagAdapter<String>(item.brandAdvantage) {
            override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                return TextView(parent.context).apply {
                    val tag = getItem(position)
                    text = tag
                    textSize = 10.5f
                    includeFontPadding = false
                    setTextColor(textColor)
                    background = parent.context.getDrawableCompat(R.drawable.bg_company_tag)
                    this.layoutParams = layoutParams
                }
            }
        })
        // item 监听
        holder.itemView.setOnClickListener {
            this.onClickCompany(item)
        }
        // 领取装修券
        holder.imgDecorCoupon.tag = item
        // The tag set just above records which item this holder currently shows. The receive
        // callback compares it by identity before it touches the view.
        holder.imgDecorCoupon.setOnClickListener {
            // haveReceived is set to true before the delegate is asked, then replaced by the
            // result the delegate reports. The button's enabled state changes only inside the
            // callback.
            item.haveReceived = true
            this.onClickReceive(item) { haveReceived ->
                item.haveReceived = haveReceived
                // Refreshes only while this holder still shows the same item.
                if (holder.imgDecorCoupon.tag === item) {
                    updateCouponAppearance(holder, item.haveReceived || isCompanyReserved(item.id))
                }
            }
        }
        // 用户评论
        if (item.commentCount == 0) {
            // With no comments, the title, container and divider are hidden. Existing comment
            // views stay in the container for later reuse.
            holder.tvCommentTitle.visibility = View.GONE
            holder.commentContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
        } else {
            holder.tvCommentTitle.visibility = View.VISIBLE
            holder.commentContainer.visibility = View.VISIBLE
            holder.divider.visibility = View.VISIBLE
        }
        // Comment views are reconciled with commentCountWithLimit instead of being recreated:
        // extra children are removed, missing ones are inflated and every kept one is rebound.
        // item.comments must hold at least commentCountWithLimit entries, or the index lookup
        // fails.
        if (item.commentCount != 0) {
            // Example: 3 children and a limit of 2 gives a height for 2 rows, rebinds children 0
            // and 1, and removes child 2.
            if (holder.commentContainer.childCount > item.commentCountWithLimit) {
                updateContainerHeight(holder.commentContainer, item.commentCountWithLimit)
                repeat(item.commentCountWithLimit) { position ->
                    val commentView = holder.commentContainer.getChildAt(position)
                    val comment = item.comments[position]
                    updateCommentView(commentView, comment)
                }
                holder.commentContainer.removeViews(
                    item.commentCountWithLimit,
                    holder.commentContainer.childCount - item.commentCountWithLimit
                )
            } else if (holder.commentContainer.childCount == item.commentCountWithLimit) {
                // When the counts are equal, the current height is kept because the same number of
                // rows is shown.
                repeat(holder.commentContainer.childCount) { position ->
                    val commentView = holder.commentContainer.getChildAt(position)
                    val comment = item.comments[position]
                    updateCommentView(commentView, comment)
                }
            } else if (holder.commentContainer.childCount < item.commentCountWithLimit) {
                updateContainerHeight(holder.commentContainer, item.commentCountWithLimit)
                repeat(holder.commentContainer.childCount) { position ->
                    val commentView = holder.commentContainer.getChildAt(position)
                    val comment = item.comments[position]
                    updateCommentView(commentView, comment)
                }
                // Example: 1 child and a limit of 3 rebinds child 0, then inflates rows 1 and 2 at
                // 52dp high and appends them.
                var index = holder.commentContainer.childCount
                while (index < item.commentCountWithLimit) {
                    val commentView =
                        View.inflate(holder.context, R.layout.item_decor_company_comment, null)
                    commentView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 52.dp)
                    updateCommentView(commentView, item.comments[index])
                    holder.commentContainer.addView(commentView)
                    index++
                }
            }
        }
        // 刷新领取状态
        updateCouponAppearance(
            holder,
            item.haveReceived || isCompanyReserved(item.id)
        )
    }

    // Sets the height to count rows of 52dp with 4dp gaps between them; for a count of 3 that is
    // 156dp + 8dp = 164dp. The container's layout params must be ConstraintLayout.LayoutParams, or
    // the cast throws.
    private fun updateContainerHeight(container: ViewGroup, count: Int) {
        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = count * 52.dp +
                (count - 1) * 4.dp
        container.layoutParams = layoutParams
    }

    // Finds the comment text and the avatar inside one inflated comment row and fills them from
    // the comment.
    private fun updateCommentView(view: View, comment: DecorCompanyModel.Comment) {
        val tvComment: TextView = view.findViewById(R.id.tvComment)
        tvComment.text = comment.content
        val imgAvatar: ImageView = view.findViewById(com.norvonia.togo.R.id.imgAvatar)
        Glide.with(imgAvatar)
            .load(comment.avatar)
            .apply(RequestOptions().apply { asAvatar() })
            .into(imgAvatar)
    }

    // Disables the coupon button once it is received or reserved, and enables it otherwise.
    fun updateCouponAppearance(holder: TGViewHolder, haveReceived: Boolean) {
        holder.imgDecorCoupon.isEnabled = haveReceived.not()
    }

    override val itemViewRes: Int get() {
        return R.layout.item_decor_company
    }
}
