/*
 * Binds one comment row: avatar, name, trimmed date, text, a like count with an icon chosen by the
 * like state, and a nested list of replies. The reply RecyclerView gets its layout and spacing
 * once when the holder is created. On every bind it then gets a fresh TGMultiAdapter holding the
 * comment's replies, each drawn by the nested CommentReplyViewBinder. Like taps are forwarded to
 * the injected delegate; the row does not change its own like state.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.kit.ui.setForeground
import com.pelredex.eldedor.kit.ui.spannable
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.pelredex.eldedor.ui.widget.TGTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.displayText
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.model.inspiration.entity.CommentModel
import com.eldedor.app.model.inspiration.entity.ReplyModel

class CommentDetailViewBinder(private val delegate: CommentDetailDelegate)
    : TGItemViewBinder<CommentModel>(), CommentDetailDelegate {
    override val itemViewRes: Int = R.layout.comment_detail_element

    override fun onViewHolderCreated(holder: TGViewHolder) {
        super.onViewHolderCreated(holder)
        // This setup lives here rather than in onBindViewHolder because addItemDecoration stacks:
        // adding it on every bind would widen the 5 dp gap each time the holder is reused.
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerCommentReply).apply {
            this.asVerticalList()
            this.addItemDecoration(SpacingItemDecoration(
                    0,
                    DimensionKit.dp2px(this.context, 5f).toInt()
            ))
        }
    }

    override fun onBindViewHolder(item: CommentModel, holder: TGViewHolder) {
        val user = item.commentUser

        holder.containerView.findViewById<ImageView>(R.id.imgCommentUserAvatar).apply {
            Glide.with(this)
                    .load(user.avatar)
                    .apply(RequestOptions().asAvatar().dontAnimate())
                    .into(this)
        }

        holder.containerView.findViewById<TextView>(R.id.tvCommentUserName).apply {
            this.text = user.nickname
        }

        holder.containerView.findViewById<TextView>(R.id.tvCommentDate).apply {
            // A createTime shorter than two characters makes substring throw.
            this.text = item.createTime.substring(0, item.createTime.length - 2)  // drop the last two characters
        }

        holder.containerView.findViewById<TextView>(R.id.tvCommentContent).apply {
            this.text = item.content
        }

        holder.containerView.findViewById<TGTextView>(R.id.tvLikeCount).apply {
            this.displayText = item.likeCount.toString()
            // The click only reports the item; the count and icon change only when the row is
            // bound again with updated data.
            this.setOnClickListener {
                likeComment(item)
            }
            if (item.isLike) {
                // The icon goes in the end slot, which follows the layout direction.
                this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.context, R.drawable.ic_article_detail_like), null)
            } else {
                this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.context, R.drawable.ic_article_detail_unlike), null)
            }
        }

        // A new adapter is created on each bind, so a reused holder never shows replies from its
        // previous comment.
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerCommentReply).adapter = TGMultiAdapter()
                .also {
                    it.register(ReplyModel::class.java, CommentReplyViewBinder())
                    it.models = item.replyList
                }
    }

    override fun likeComment(comment: CommentModel) = delegate.likeComment(comment)

    class CommentReplyViewBinder: TGItemViewBinder<ReplyModel>() {
        override val itemViewRes: Int = R.layout.comment_reply_item

        override fun onBindViewHolder(item: ReplyModel, holder: TGViewHolder) {
            holder.containerView.findViewById<TextView>(R.id.tvCommentReply).apply {
                // The reply name gets a foreground colour span, and the reply text follows it
                // after a fixed label.
                this.setText(
                        SpannableStringBuilder()
                                .append(spannable(item.replyName).setForeground(Color.parseColor("#0EC9C3")))
                                .append("回复: ${item.replyComment}")
                )
            }
        }
    }
}
