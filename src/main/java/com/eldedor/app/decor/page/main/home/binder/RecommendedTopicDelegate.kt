/*
 * A single callback for a tapped topic card, given its model.
 */
package com.eldedor.app.decor.page.main.home.binder

import com.eldedor.app.model.inspiration.entity.DecorTopicModel

interface RecommendedTopicDelegate {
    fun clickTopicCard(topic: DecorTopicModel)
}
