/*
 * Callback for a tap on one related goods card, given its model.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.model.inspiration.entity.GoodsModel

interface RelatedGoodDelegate {
    fun onClickGood(goods: GoodsModel)
}
