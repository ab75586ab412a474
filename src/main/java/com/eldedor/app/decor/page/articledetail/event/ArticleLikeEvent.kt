/*
 * Carries a like or unlike for one article id and copies it into the view-model list and the
 * adapter at the same index, so both hold the same item.
 */
package com.eldedor.app.decor.page.articledetail.event

import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

data class ArticleLikeEvent(
    val id : Int,
    val isLike : Boolean) {

    fun syncArticleBetweenViewModelAndAdapter(viewModelData : MutableList<ArticleInListModel>, adapter : TGMultiAdapter) {
        var index = viewModelData.indexOfFirst {
            it.id == this.id
        }

        if(index == -1) return

        //viewModel的内容需要和adapter里的内容一致
        viewModelData[index].let {
            //需要改变的内容
            if (it.isLike == isLike) {
                // An already matching state returns early, so no copy is made and the adapter is
                // not touched.
                return
            }

            val change = it.copyWithLike(isLike)
            viewModelData[index] = change
            adapter.updateModel(change, index)
        }
    }
}
