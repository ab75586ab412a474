/*
 * Binds the comment bar row: the logged-in user's avatar, the comment count and a tap target that
 * opens a comment dialog. The binder implements CommentBarDelegate only by forwarding each call to
 * the injected delegate, so the login check, the avatar URL and posting all come from the host.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.context
import com.eldedor.app.decor.page.articledetail.CommentDialogFragment
import com.eldedor.app.decor.page.articledetail.CommentDialogListener
import com.eldedor.app.decor.page.login.Entry

class CommentBarViewBinder(private val delegate: CommentBarDelegate)
    : TGItemViewBinder<CommentBarModel>(), CommentBarDelegate {
    override val itemViewRes: Int = R.layout.comment_bar_element

    override fun onBindViewHolder(item: CommentBarModel, holder: TGViewHolder) {
        holder.containerView.findViewById<ImageView>(R.id.imgAuthorAvatar).apply {
            Glide.with(this)
                    .load(getLoginUserAvatar())
                    .apply(RequestOptions()
                            .asAvatar()
                            .placeholder(R.drawable.ic_default_avatar)
                    )
                    .into(this)
        }

        holder.containerView.findViewById<TextView>(R.id.tvCommentCount).apply {
            // The count is read from the model on each bind, so a new count appears only after the
            // row is bound again.
            this.text = "热评(${item.commentCount})"
        }

        holder.containerView.findViewById<LinearLayout>(R.id.layoutComment).apply {
            this.setOnClickListener {
                // When the login check returns false, the tap does nothing further here. The
                // holder's context must be an AppCompatActivity, or the cast throws.
                if (checkLoginBeforeOperation(Entry.ARTICLE_COMMENT)) {
                    (holder.context as AppCompatActivity).supportFragmentManager
                            .beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .let {
                                // A new dialog is built on each tap and shown under the tag
                                // commentBar; its commit callback passes the typed text to
                                // commentArticle and so on to the delegate.
                                CommentDialogFragment().apply {
                                    this.setListener(object : CommentDialogListener {
                                        override fun onClickCommit(content: String) {
                                            commentArticle(content)
                                        }
                                    })
                                }.show(it, "commentBar")
                            }
                }
            }
        }
    }

    override fun getLoginUserAvatar() = delegate.getLoginUserAvatar()

    override fun checkLoginBeforeOperation(entry: Entry) = delegate.checkLoginBeforeOperation(entry)

    override fun commentArticle(content: String) = delegate.commentArticle(content)
}
