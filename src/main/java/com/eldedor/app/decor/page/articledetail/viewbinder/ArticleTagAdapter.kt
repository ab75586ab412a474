/*
 * Gives the flow layout one text view per tag, inflated from the tag item layout and labelled with
 * the tag's name.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.eldedor.app.decor.R
import com.eldedor.app.model.inspiration.entity.TagModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ArticleTagAdapter(data : List<TagModel>) : TagAdapter<TagModel>(data) {
    override fun getView(parent: FlowLayout, position: Int, item: TagModel): View {
        // Passing false leaves attaching to the flow layout, and the cast requires the layout's
        // root to be a TextView.
        return (LayoutInflater.from(parent.context).inflate(
            R.layout.item_tag_acticle, parent, false) as TextView)
        .also {
            it.text = item.name
        }
    }
}
