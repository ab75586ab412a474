/*
 * Binds a list of tags into the row's flow layout and passes a tapped tag to the TagDelegate
 * supplied at construction, through Kotlin interface delegation.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import android.view.View

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.TagDelegate
import com.eldedor.app.model.inspiration.entity.TagModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.android.synthetic.main.article_tag_layout.*

class ArticleTagViewBinder (
    delegate: TagDelegate
) : TGItemViewBinder<List<TagModel>>(), TagDelegate by delegate {

    override val itemViewRes: Int = R.layout.article_tag_layout

    override fun onBindViewHolder(item: List<TagModel>, holder: TGViewHolder) {
        // Each bind creates a new adapter from the list it is given.
        holder.layoutTag.adapter = ArticleTagAdapter(item)
        holder.layoutTag.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // position indexes the same list that was handed to the adapter, and the listener
                // always returns true.
                onClickTag(item[position])
                return true
            }

        })
    }
}
