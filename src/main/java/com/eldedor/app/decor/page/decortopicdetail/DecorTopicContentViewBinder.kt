/*
 * Draws the topic's header row by putting the title and description into their two text views; it
 * keeps no state and sets no listeners.
 */
package com.eldedor.app.decor.page.decortopicdetail

import android.widget.TextView

import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R

class DecorTopicContentViewBinder : TGItemViewBinder<DecorTopicContentModel>() {
    override val itemViewRes: Int
        get() = R.layout.decor_topic_content_element

    override fun onBindViewHolder(item: DecorTopicContentModel, holder: TGViewHolder) {
        holder.containerView.findViewById<TextView>(R.id.tvTopicTitle).apply {
            text = item.title
        }

        holder.containerView.findViewById<TextView>(R.id.tvTopicDesc).apply {
            text = item.desc
        }
    }
}
