/*
 * Callback for a tapped evaluation row, implemented by the list view model.
 */
package com.eldedor.app.decor.page.decorevaluationlist

import com.eldedor.app.model.inspiration.entity.ArticleInListModel

interface DecorEvaluationDelegate {

    fun onClickEvaluation(evaluation: ArticleInListModel)

}
