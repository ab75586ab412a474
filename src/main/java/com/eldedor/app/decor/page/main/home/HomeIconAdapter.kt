/*
 * Binds each Icon into a row showing its name and image, and reports taps by position through the
 * onIconClick callback.
 */
package com.eldedor.app.decor.page.main.home

import android.widget.ImageView
import android.widget.TextView
import com.eldedor.app.core.recyclerview.TGBaseQuickAdapter
import com.eldedor.app.core.recyclerview.TGBaseViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.load
import com.eldedor.app.model.home.bean.Icon

class HomeIconAdapter(
    private val icons: ArrayList<Icon>,
    private val onIconClick: (iconIndex: Int) -> Unit
) : TGBaseQuickAdapter<Icon, TGBaseViewHolder>(R.layout.item_recommend_article_entry, icons) {

    override fun convert(helper: TGBaseViewHolder, icon: Icon) {
        helper.containerView
            .findViewById<TextView>(R.id.tvArticleEntryName)
            .text = icon.name
        helper.containerView
            .findViewById<ImageView>(R.id.imgArticleEntry)
            .load(icon.iconImage)
        helper.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the row is bound, so it gives
            // the recycled view's current position in the list passed in.
            onIconClick(helper.adapterPosition)
        }
    }

}
