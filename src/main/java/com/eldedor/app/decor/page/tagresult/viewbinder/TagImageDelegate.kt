/*
 * Callback a tag-result image cell calls when the user taps it.
 */
package com.eldedor.app.decor.page.tagresult.viewbinder

import com.eldedor.app.model.inspiration.entity.ImageInListModel

interface TagImageDelegate {
    fun clickImage(image: ImageInListModel)
}
