/*
 * Implements the collection data source as a singleton built on BaseLogic. Each fetch fails at
 * once with ExpiredException when logged out. Otherwise it calls the API and unwraps the response,
 * using an empty list as the default. Non-empty image results also fill InspirationRepository's
 * shared image cache. The tip state is a timestamp in the "app" preferences.
 */
package com.eldedor.app.model.collection

import android.content.Context
import androidx.core.content.edit

import com.eldedor.app.model.base.BaseLogic
import com.eldedor.app.model.base.ExpiredException
import com.eldedor.app.model.base.ext.toHttpSingleWithDefaultValue
import com.eldedor.app.model.inspiration.InspirationRepository
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.CacheReference
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import com.eldedor.app.model.pin.bean.PinWareCollectionBean

import io.reactivex.Single

object CollectionRepository : BaseLogic(), CollectionDataSource {

    /**
     * Created once when the object initialises, from the mRetrofit inherited from BaseLogic.
     */
    private val collectionApi: CollectionApi = mRetrofit.create(CollectionApi::class.java)

    override fun fetchImageList(): Single<List<ImageInListModel>> {
        if (!isLogin()) return Single.error(ExpiredException)
        return collectionApi.fetchCollectionImageList()
                .toHttpSingleWithDefaultValue(listOf())
                .doOnSuccess { list ->
                    if (list.isNotEmpty())
                        // The result is copied into a new ArrayList so the cache holds its own
                        // list. An empty result leaves any earlier cached collection in place.
                        InspirationRepository.cachedImageList[CacheableImageModel.CACHE_COLLECTION] = CacheReference(ArrayList(list))
                }
    }

    override fun fetchArticleList(type: Int): Single<List<ArticleInListModel>> {
        if (!isLogin()) return Single.error(ExpiredException)
        return collectionApi.fetchCollectionArticleList(type)
                .toHttpSingleWithDefaultValue(listOf())
    }

    override fun getPinWareCollection(): Single<List<PinWareCollectionBean>> {
        if (!isLogin()) return Single.error(ExpiredException)
        return collectionApi.getPinWareCollection()
                .toHttpSingleWithDefaultValue(emptyList())
    }

    override fun preload() {
    }

    /**
     * The stored time defaults to 0, so this returns true until a positive time has been written
     * below.
     */
    override fun shouldShowAfterCollectionTip(): Boolean {
        return BaseLogic.getContext().run {
            getSharedPreferences("app", Context.MODE_PRIVATE)
                    .getLong("last_collection_time", 0)
        } <= 0
    }

    override fun updateLatestCollectionTime() {
        BaseLogic.getContext().run {
            getSharedPreferences("app", Context.MODE_PRIVATE)
                    .edit {
                        putLong("last_collection_time", System.currentTimeMillis())
                    }
        }
    }
}
