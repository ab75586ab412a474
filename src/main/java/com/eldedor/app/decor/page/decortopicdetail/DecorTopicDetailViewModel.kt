/*
 * Loads one topic's detail by id and publishes it in topicDetail for the fragment to observe; it
 * also handles article taps by navigating and builds a share request from the loaded detail.
 */
package com.eldedor.app.decor.page.decortopicdetail

import androidx.lifecycle.MutableLiveData

import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.ShareModel
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.DecorTopicDetailModel

import io.reactivex.functions.Consumer

class DecorTopicDetailViewModel(private val topicId: Int) : TGViewModel(), ArticleInTopicDelegate {

    private val articleDataSource = ModelFactory.getArticleDataSource()

    val topicDetail = MutableLiveData<DecorTopicDetailModel>()

    fun fetchTopicDetail() {
        articleDataSource.getTopicDetail(topicId)
            .subscribe(Consumer {
                topicDetail.value = it
            }, Consumer {
                // A failed load only shows the error message; topicDetail keeps its previous
                // value.
                toast(it.message)
            }).addTo(disposable)
    }

    override fun onClickArticle(article: ArticleInListModel) {
        navigate("native://ArticleDetail?id=${article.id}")
    }

    fun shareTopic() {
        // Does nothing until a detail has loaded.
        topicDetail.value?.let {
            val args = ShareModel(
                title = it.title,
                url = it.shareUrl,
                icon = it.imageUrl,
                description = it.desc
            )
            share(args)
        }
    }

}
