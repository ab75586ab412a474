/*
 * Binds the loading placeholder row. On each bind it makes the row span every column of a
 * staggered grid and starts the loading image's frame animation when that image's drawable is an
 * AnimationDrawable.
 */
package com.eldedor.app.decor.page.tagresult.item

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R

import kotlinx.android.extensions.LayoutContainer

class LoadingViewBinder : TGItemViewBinder<TGMultiAdapter.State.Loading>() {

    override val itemViewRes: Int get() = R.layout.item_loading
    override fun onBindViewHolder(item: TGMultiAdapter.State.Loading, holder: TGViewHolder) {
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run {
            isFullSpan = true
        }
        // 每次绑定时启动加载动画
        holder
            .containerView!!
            .findViewById<ImageView>(R.id.imgAnimLoading)
            .drawable
            .let { it as? AnimationDrawable }
            ?.start()
    }
}
