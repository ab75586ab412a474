/*
 * Holds the tag ids, name and requested content type for the pager. It loads the tag's content
 * types into LiveData with empty types removed. It also reports tab clicks for tracking and drops
 * the tag result image cache when cleared.
 */
package com.eldedor.app.decor.page.tagresult

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.ContentTypeModel
import io.reactivex.functions.Consumer

class TagResultPagerViewModel(val tagIds: String, val tagName: String, private val type: Int) : TGViewModel() {
    private val inspirationDataSource = ModelFactory.getInspirationDataSource()
    val contentTypeList = MutableLiveData<List<ContentTypeModel>>()

    /**
     * Returns 0 only while no list has loaded; once loaded, a type that is missing gives -1.
     */
    fun getInitialPosition() =
        contentTypeList.value?.indexOfFirst { it.type == type } ?: 0

    fun fetchTagContentTypeList() {
        // On failure, a toast shows the error message instead of a list, so observers receive
        // nothing.
        inspirationDataSource.getTagContentTypeList(tagIds)
                .subscribe(Consumer { types -> contentTypeList.value = types.filter { it.count > 0 } }, Consumer { toast(it.message) }).addTo(disposable)
    }

    fun selectTab(tabText: String) {
        GIO.track(GIO.EVENT_TAG_RESULT_TAB_CLICK, mutableMapOf("text_information" to tabText))
    }

    override fun onCleared() {
        ModelFactory.getImageDataSource().apply {
            // Clears the cached image list keyed by the tag result prefix and these tagIds.
            clearImageListCacheById(getImageCacheId(CacheableImageModel.CACHE_PREFIX_TAG_RESULT, tagIds))
        }
        super.onCleared()
    }
}
