/*
 * Loads experience articles for one tag string, page by page, and sends article taps to the
 * article detail route. Each successful load publishes only that page to articleList and advances
 * currentPage, so starting from 0 the calls request page 1, then page 2. A failure shows a toast
 * and leaves currentPage unchanged, so the next call retries the same page.
 */
package com.eldedor.app.decor.page.decorexperience.pager

import androidx.lifecycle.MutableLiveData

import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class DecorExperienceViewModel( private val tagIds: String) : TGViewModel(), DecorExperienceDelegate{
    private val articleDataSource = ModelFactory.getArticleDataSource()
    private var currentPage = 0
    val articleList: MutableLiveData<List<ArticleInListModel>> =
        MutableLiveData()

    fun fetchDecorExperience() {
        val disposable = articleDataSource.getExperienceArticleList(currentPage + 1, tagIds,0,1).subscribe ({ it ->
            currentPage++
            articleList.value = it
        }, {
            toast(it.message)
        })
        disposable.addTo(this.disposable)
    }

    override fun onClickExperience(experience: ArticleInListModel) {
        navigate("native://ArticleDetail?id=${experience.id}")
    }
}
