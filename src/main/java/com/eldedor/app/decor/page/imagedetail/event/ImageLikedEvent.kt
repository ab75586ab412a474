/*
 * Carries an image id and like flag, and writes the flag into the first matching list entry and
 * its adapter row.
 */
package com.eldedor.app.decor.page.imagedetail.event

import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.model.inspiration.entity.ImageInListModel

data class ImageLikedEvent(val id: Int, val isLike: Boolean) {

    fun syncImageBetweenViewModelAndAdapter(viewModelData: MutableList<ImageInListModel>,
                                            adapter: TGMultiAdapter) {
        val index = viewModelData.indexOfFirst { it.id == id }
        if (index == -1) {
            return
        }
        val data = viewModelData[index]
        // An equal flag returns early, leaving both the list and the adapter untouched.
        if (data.isLike == isLike) {
            return
        }
        val newData = data.copyWithLike(isLike)
        viewModelData[index] = newData
        // The list index is reused as the adapter position.
        adapter.updateModel(newData, index)
    }
}
