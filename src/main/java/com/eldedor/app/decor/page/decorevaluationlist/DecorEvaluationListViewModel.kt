package com.eldedor.app.decor.page.decorevaluationlist

import androidx.lifecycle.MutableLiveData

import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.ArticleDataSource
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class DecorEvaluationListViewModel : TGViewModel(), DecorEvaluationDelegate {

    private val articleDataSource: ArticleDataSource = ModelFactory.getArticleDataSource()

    val evaluationList = MutableLiveData<List<ArticleInListModel>>()

    /**
     * Every evaluation loaded so far, in page order; a new view (the screen turned) starts from it.
     */
    val loadedEvaluations = mutableListOf<ArticleInListModel>()

    /**
     * Last page loaded successfully; 0 before the first success.
     */
    private var currentPage = 0

    fun fetchEvaluationList() {
        // next page, empty channel id, not EldeDor-only content, sort type 4
        articleDataSource.getArticleList(currentPage + 1, "", 0, 4)
                .subscribe({
                    // Advanced only on success, so after an error the next fetch retries the same
                    // page.
                    currentPage++
                    loadedEvaluations.addAll(it)
                    evaluationList.value = it
                }, { toast(it.message) }).addTo(disposable)
    }

    override fun onClickEvaluation(evaluation: ArticleInListModel) {
        navigate("native://ArticleDetail?id=${evaluation.id}")
    }

}
