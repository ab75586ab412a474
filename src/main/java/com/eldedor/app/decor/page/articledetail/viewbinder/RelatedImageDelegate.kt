/*
 * Callback for a tap on one related image, given its model.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.model.inspiration.entity.RelatedImageModel

interface RelatedImageDelegate {
    fun onClickImage(image: RelatedImageModel)
}
