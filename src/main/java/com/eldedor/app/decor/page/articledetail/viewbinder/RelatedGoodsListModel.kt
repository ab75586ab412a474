/*
 * Wraps the goods list that RelatedGoodListViewBinder shows as one row.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.model.inspiration.entity.GoodsModel

data class RelatedGoodsListModel(val goodList: List<GoodsModel>)
