/*
 * Holds the fixed list of content-type tabs for the collection page. When the view model is
 * destroyed, it clears the image cache kept under the collection cache id.
 */
package com.eldedor.app.decor.page.collection.content

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.ContentTypeModel

class ContentViewModel :TGViewModel() {
    val contentList : MutableLiveData<List<ContentTypeModel>> = MutableLiveData()

    fun fetchContentList(){
        // Assigning value requires the main thread, and observers see this four-item list in this
        // order, which is the tab order.
        contentList.value = listOf(
            ContentTypeModel(false,0,"灵感",0,0,false),
            ContentTypeModel(true, 2,"作品",0,0,true),
            ContentTypeModel(true, 4,"测评",0,0,false),
            ContentTypeModel(true, 1,"经验",0,0,false))

    }

    override fun onCleared() {
        ModelFactory.getImageDataSource().clearImageListCacheById(CacheableImageModel.CACHE_COLLECTION)
        super.onCleared()
    }
}
