/*
 * Binds a RedeemPageModel.Ware to a product card. Glide loads its image with a grey rounded
 * placeholder, and three text fields show the title, price and price description. A tap anywhere
 * on the card reaches onClickWare, which the class forwards to the supplied delegate.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.model.pin.bean.RedeemPageModel
import kotlinx.android.synthetic.main.item_redeem_product.view.*

class RedeemWareBinder(delegate: RedeemWareDelegate)
    : TGItemViewBinder<RedeemPageModel.Ware>()
        , RedeemWareDelegate by delegate {
    override val itemViewRes: Int get() = R.layout.item_redeem_product

    override fun onBindViewHolder(item: RedeemPageModel.Ware, viewHolder: TGViewHolder) {
        viewHolder.run {
            containerView.imgProduct.run {
                Glide.with(this)
                    .load(item.imageUrl)
                    .apply(RequestOptions().apply {
                        placeholder(R.drawable.placeholder_round_gray_2dp)
                    })
                .into(this)
            }

            containerView.tvProductTitle.text = item.title
            containerView.tvProductPrice.text = item.price
            containerView.tvDiscount.text = item.priceDescription

            // The listener captures this item, so a recycled row reports the ware it was last
            // bound to.
            viewHolder.itemView.setOnClickListener {
                onClickWare(item)
            }
        }
    }
}
