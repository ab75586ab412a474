/*
 * Fills a title row's heading and subheading text from a ServeInfo.
 */
package com.eldedor.app.decor.page.main.design.binder

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.model.design.entity.ServeInfo

import kotlinx.android.synthetic.main.layout_title_design.view.*

class DesignTitleBinder : TGItemViewBinder<ServeInfo>() {
    override val itemViewRes: Int = R.layout.layout_title_design
    // Assigns both text fields on each bind, so a recycled row shows the new item's text.
    override fun onBindViewHolder(item: ServeInfo, holder: TGViewHolder) {
        holder.containerView.tvTitle.text = item.serveTitle
        holder.containerView.tvSubTitle.text = item.serveSubTitle
    }
}
