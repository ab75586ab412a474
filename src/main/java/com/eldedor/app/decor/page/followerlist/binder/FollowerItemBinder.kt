/*
 * Binds one follower entry into a list row: the avatar, the name capped at 10 characters, the
 * description and a tag image, plus two click paths. The binder takes a FollowerListDelegate at
 * construction and forwards it through Kotlin class delegation. As a result, taps on the status
 * button and taps on the whole row reach whoever supplied that delegate, each along with the bound
 * item.
 */
package com.eldedor.app.decor.page.followerlist.binder

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.load
import com.eldedor.app.decor.ext.setMaxLengthText
import com.eldedor.app.decor.page.helper.rxview.RxView
import com.eldedor.app.model.design.entity.AttentionListModel
import kotlinx.android.extensions.LayoutContainer

class FollowerItemBinder(
        delegate: FollowerListDelegate
) : TGItemViewBinder<AttentionListModel>(),
        FollowerListDelegate by delegate {
    override val itemViewRes: Int = R.layout.item_follower_list

    override fun onBindViewHolder(item: AttentionListModel, holder: TGViewHolder) {
        (holder as LayoutContainer).run {
            containerView!!.findViewById<ImageView>(R.id.imgAvatar).apply {
                // The cast to Any? selects Glide's generic load overload, and the request uses
                // RequestOptions as configured by asAvatar.
                Glide.with(this).load(item.imageUrl as Any?).apply(RequestOptions().apply { asAvatar() }).into(this)
            }
            containerView!!.findViewById<TextView>(R.id.tvAuthorName).apply {
                setMaxLengthText(10, item.name)
            }
            containerView!!.findViewById<TextView>(R.id.tvDescription).apply {
                text = item.authExplain
            }
            containerView!!.findViewById<ImageView>(R.id.imgType).apply {
                load(item.tagShowImage)
            }
            // 点击按钮
            RxView.clicks(containerView!!.findViewById<ImageView>(R.id.imgStatus))
                    .subscribe {
                        // Both handlers capture the item from this bind, so a recycled row reports
                        // the item it was most recently bound to.
                        onCancleFollow(item)
                    }
            holder.itemView.setOnClickListener {
                onFollowerItemClick(item)
            }
        }
    }

}
