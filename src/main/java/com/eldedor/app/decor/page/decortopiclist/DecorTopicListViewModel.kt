/*
 * Loads decor topics page by page, publishes each page through topicList, and turns a topic click
 * into navigation to its detail route.
 */
package com.eldedor.app.decor.page.decortopiclist

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.ArticleDataSource
import com.eldedor.app.model.inspiration.entity.DecorTopicModel

class DecorTopicListViewModel : TGViewModel(), DecorTopicListDelegate {

    private val articleDataSource: ArticleDataSource = ModelFactory.getArticleDataSource()

    private var currentPage = 0

    val topicList = MutableLiveData<List<DecorTopicModel>>()

    fun fetchTopicList() {
        // Requests page currentPage + 1 and advances only on success, so pages go 1, 2, 3 and a
        // failed page is requested again.
        articleDataSource.getTopicList(currentPage + 1).subscribe({
            topicList.value = it
            currentPage++
        }, {
            toast(it.message)
        }).addTo(disposable)
    }

    override fun onClickTopic(topic: DecorTopicModel) {
        navigate("native://DecorTopicDetail?topic_id=${topic.id}")
    }
}
