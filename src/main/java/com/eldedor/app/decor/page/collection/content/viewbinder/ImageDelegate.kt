/*
 * Callback contract that binders invoke when an image card is tapped.
 */
package com.eldedor.app.decor.page.collection.content.viewbinder

import com.eldedor.app.model.inspiration.entity.ImageInListModel

interface ImageDelegate {

    fun clickImage(image: ImageInListModel)

}
