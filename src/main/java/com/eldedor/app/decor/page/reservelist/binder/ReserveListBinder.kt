/*
 * Binds one ReserveModel into item_reserve_list: it loads the cover with Glide, sets the name,
 * brand and status text, and passes taps on the service button to the ReserveListDelegate given at
 * construction. The binder keeps no row state; each bind rewrites every view from the item.
 */
package com.eldedor.app.decor.page.reservelist.binder

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.model.design.entity.ReserveModel

/**
 * One reservation row: cover, name, brand and status; its customer-service button goes to the
 * delegate.
 */
class ReserveListBinder(
        private val delegate: ReserveListDelegate
) : TGItemViewBinder<ReserveModel>() {

    override val itemViewRes: Int = R.layout.item_reserve_list

    override fun onBindViewHolder(item: ReserveModel, holder: TGViewHolder) {
        val view = holder.containerView
        // Glide.with(view) ties the request to the view's lifecycle, and loading into a reused
        // ImageView cancels the earlier row's request for it.
        Glide.with(view).load(item.imageUrl).into(view.findViewById<ImageView>(R.id.imgReserveCover))
        view.findViewById<TextView>(R.id.tvReserveName).text = item.name
        view.findViewById<TextView>(R.id.tvReserveBrand).text = item.brand
        view.findViewById<TextView>(R.id.tvReserveStatus).text = item.statusName
        // The listener is replaced on every bind and captures this item, so a recycled row reports
        // the item it now shows.
        view.findViewById<TextView>(R.id.tvReserveService).setOnClickListener {
            delegate.onCostumerServiceClick(item)
        }
    }
}
