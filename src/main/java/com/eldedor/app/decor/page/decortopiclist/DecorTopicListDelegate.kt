/*
 * Topic click callback, implemented by the view model and forwarded by the binder.
 */
package com.eldedor.app.decor.page.decortopiclist

import com.eldedor.app.model.inspiration.entity.DecorTopicModel

interface DecorTopicListDelegate {
    fun onClickTopic(topic: DecorTopicModel)
}
