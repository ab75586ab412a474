/*
 * Binds one article to a list row: its title, a rounded cover image, the author's avatar and the
 * author's name. A tap on the row is handed to the delegate. Because the class implements
 * DecorExperienceDelegate by delegation, onClickExperience forwards to whatever object is passed
 * in.
 */
package com.eldedor.app.decor.page.decorexperience.pager

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.ext.context
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class DecorExperienceViewBinder(delegate: DecorExperienceDelegate) : TGItemViewBinder<ArticleInListModel>(),
    DecorExperienceDelegate by delegate {
    override val itemViewRes: Int = R.layout.item_decor_experience
    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        holder.containerView.findViewById<TextView>(R.id.tvExperienceTitle).text = item.title

        holder.containerView.findViewById<ImageView>(R.id.imgExperienceCover).let {
            // The Glide request is tied to the image view, and the cover gets corners rounded by
            // 2dp, converted to pixels for the device's density.
            Glide.with(it).load(item.thumbUrl).apply(RequestOptions().apply { asRounded(DimensionKit.dp2px(holder.context,2f).toInt()) }).into(it)
        }
        holder.containerView.findViewById<ImageView>(R.id.imgAuthorAvatar).let {
            Glide.with(it).load(item.author.avatarUrl).apply(RequestOptions().apply { asAvatar() }).into(it)
        }
        holder.containerView.findViewById<TextView>(R.id.tvAuthorName).text =
            item.author.name

        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.containerView.findViewById<ConstraintLayout>(R.id.layoutExperience)
            .setOnClickListener{
                onClickExperience(item)
            }
    }
}
