/*
 * Binds each selected TagModel to a TextView that shows its name; tapping the view asks the
 * delegate to deselect that tag.
 */
package com.eldedor.app.decor.page.contentfilter

import android.widget.TextView

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.model.inspiration.entity.TagModel

class SelectedTagViewBinder(delegate: ContentFilterDelegate) : TGItemViewBinder<TagModel>(), ContentFilterDelegate by delegate {
    override val itemViewRes: Int get() {
        return R.layout.item_selected_tag
    }

    override fun onBindViewHolder(item: TagModel, holder: TGViewHolder) {
        (holder.itemView as TextView).apply {
            text = item.name
            setOnClickListener {
                // The position is read at click time, so it is the item's current adapter position
                // rather than the one it had when bound.
                deselectTag(item, holder.adapterPosition)
            }
        }
    }
}
