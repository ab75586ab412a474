/*
 * Binds a plain string as a section heading; the layout's root view must be a TextView because the
 * item view is cast to one.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import android.widget.TextView
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R

// Section Title
class RedeemTitleBinder : TGItemViewBinder<String>() {
    override val itemViewRes: Int get() = R.layout.item_redeem_section_title

    override fun onBindViewHolder(item: String, viewHolder: TGViewHolder) {
        (viewHolder.itemView as TextView).text = item
    }
}
