/*
 * Title and description shown as the header row of a topic.
 */
package com.eldedor.app.decor.page.decortopicdetail

data class DecorTopicContentModel(
    val title: String,
    val desc: String
)
