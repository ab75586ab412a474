/*
 * Binds each article to a vertical list row: the cover is center-cropped with 3 dp rounded
 * corners, the author avatar is loaded with avatar options, and the title and author name are set
 * as text. Reload taps in the error layout are forwarded to the OnReloadClickListener passed in,
 * which the fragment supplies as its view model, so a reload fetches the next page again.
 */
package com.eldedor.app.decor.page.authordetail.article

import android.widget.ImageView
import android.widget.TextView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.ext.clicksThrottleFirst
import com.eldedor.app.core.recyclerview.TGBaseQuickAdapter
import com.eldedor.app.core.recyclerview.TGBaseViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asAvatar
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.model.design.entity.AuthorArticleModel

class EvaluationProductAdapter(listener: OnReloadClickListener) :
    TGBaseQuickAdapter<AuthorArticleModel, TGBaseViewHolder>(R.layout.item_recommend_article_flat),
    OnReloadClickListener by listener {

    /**
     * Layout for the error row that convertError binds.
     */
    override val errorId = R.layout.layout_common_error

    override fun convert(helper: TGBaseViewHolder, item: AuthorArticleModel) {
        with(helper) {
            containerView.findViewById<ImageView>(R.id.imgArticleCover).apply {
                Glide.with(this)
                    .load(item.thumbUrl)
                    .apply(
                        RequestOptions().apply {
                            centerCrop()
                            // The corner size is 3 dp converted to pixels with the adapter's
                            // context.
                            asRounded(DimensionKit.dp2px(mContext, 3))
                        }
                    ).into(this)
            }

            containerView.findViewById<TextView>(R.id.tvArticleTitle).apply {
                text = item.title
            }

            containerView.findViewById<ImageView>(R.id.imgAvatar).apply {
                Glide.with(this)
                    .load(item.author.avatarUrl)
                    .apply(
                        RequestOptions().apply {
                            asAvatar()
                        }
                    ).into(this)
            }

            containerView.findViewById<TextView>(R.id.tvUsername).apply {
                text = item.author.name
            }
        }
    }

    override fun convertError(helper: TGBaseViewHolder) {
        helper.containerView.findViewById<TextView>(R.id.tv_reload).apply {
            // Each tap that gets through passes the reload TextView to onClickReload, which the
            // view model handles by calling fetchArticleList.
            clicksThrottleFirst {
                onClickReload(helper.containerView.findViewById<TextView>(R.id.tv_reload))
            }
        }
    }
}
