/*
 * Implements the image, article and inspiration data contracts as one singleton over
 * InspirationApi, unwrapping responses with the toHttpSingle and RxComposer helpers. Alongside the
 * network calls it keeps in-memory state. cachedImageList holds image lists under string cache
 * ids, reference-counted so that each read through getCachedImageListById must later be released
 * with clearImageListCacheById. Tag lists are kept after their first load, and read article ids
 * are kept in a set. The recommended feed, tag image lists and article detail all feed the image
 * cache, and observers hear when the home image list grows. Popup and gesture-hint decisions store
 * their state in the "home" shared preferences.
 */
package com.eldedor.app.model.inspiration

import android.annotation.SuppressLint
import android.content.Context.MODE_PRIVATE
import android.util.Log
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.core.content.edit
import com.pelredex.eldedor.kit.validate.ValidateKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.BaseLogic
import com.eldedor.app.model.base.ext.days
import com.eldedor.app.model.base.ext.dispatchAfter
import com.eldedor.app.model.base.ext.intValue
import com.eldedor.app.model.base.ext.messageString
import com.eldedor.app.model.base.ext.postEvent
import com.eldedor.app.model.base.ext.preload
import com.eldedor.app.model.base.ext.toHttpSingle
import com.eldedor.app.model.base.ext.toHttpSingleWithNullableData
import com.eldedor.app.model.base.ext.toast
import com.eldedor.app.model.base.rx.RxComposer
import com.eldedor.app.model.collection.CollectionRepository
import com.eldedor.app.model.design.DesignDataSource.Companion.SOCIAL_CONTENT_TYPE_ARTICLE
import com.eldedor.app.model.design.DesignDataSource.Companion.SOCIAL_CONTENT_TYPE_IMAGE
import com.eldedor.app.model.design.entity.SocialReserveEvent
import com.eldedor.app.model.helper.BitmapUtils
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean
import com.eldedor.app.model.inspiration.entity.ArticleDetailModel
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.CacheReference
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.ContentTypeModel
import com.eldedor.app.model.inspiration.entity.DecorTopicDetailModel
import com.eldedor.app.model.inspiration.entity.DecorTopicModel
import com.eldedor.app.model.inspiration.entity.ImageDetailModel
import com.eldedor.app.model.inspiration.entity.ImageFlowPopupModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import com.eldedor.app.model.inspiration.entity.RecommendArticleJsonModel
import com.eldedor.app.model.inspiration.entity.RecommendArticleModel
import com.eldedor.app.model.inspiration.entity.RecommendEntryListModel
import com.eldedor.app.model.inspiration.entity.RecommendEntryModel
import com.eldedor.app.model.inspiration.entity.RecommendEvaluationListModel
import com.eldedor.app.model.inspiration.entity.RecommendEvaluationModel
import com.eldedor.app.model.inspiration.entity.RecommendEventListModel
import com.eldedor.app.model.inspiration.entity.RecommendEventModel
import com.eldedor.app.model.inspiration.entity.RecommendStageListModel
import com.eldedor.app.model.inspiration.entity.TagSection
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit


private const val TAG = "InspirationRepository"

/**
 * Values of the product_type field in recommended content; getRecommendedContent uses them to pick
 * the model class each element is parsed into.
 */
private const val TYPE_IMAGE = 2
private const val TYPE_ARTICLE = 1
private const val TYPE_TOPIC = 3

@Suppress("FoldInitializerAndIfToElvis")
object InspirationRepository : BaseLogic(), InspirationDataSource, ArticleDataSource, ImageDataSource {

  /**
   * Retrofit proxy built from the base class's mRetrofit; every network call in this object goes
   * through it.
   */
  private val inspirationApi: InspirationApi = mRetrofit.create(InspirationApi::class.java)
  /**
   * Image lists keyed by cache id: tag ids with an optional source prefix, CACHE_RECOMMENDED, or
   * "article_<id>". Each list is wrapped in a CacheReference whose referenceCount goes up in
   * getCachedImageListById and down in clearImageListCacheById.
   */
  internal var cachedImageList = ArrayMap<String, CacheReference<CacheableImageModel>>()

  /**
   * Each is set on the first successful tag request and returned as is afterwards. Nothing here
   * clears them, so once a load succeeds the tags are not fetched again.
   */
  private var cachedImageTagList: List<TagSection>? = null
  private var cachedArticleTagList: List<TagSection>? = null

  /**
   * Filled by markArticleRead; getArticleReadStateById answers from this set, so an id never added
   * reads as false.
   */
  private val readArticleIds: MutableSet<Int> by lazy { ArraySet<Int>() }

  /**
   * Asks the design data source whether the social dialog applies to this content. When that
   * Single succeeds, a SocialReserveEvent carrying title is posted, and any error is dropped. The
   * subscription is not kept, so it cannot be cancelled from here.
   */
  @SuppressLint("CheckResult")
  fun checkSocialPopup(id: Int, title: String, source: String) {
    ModelFactory.getDesignDataSource()
      .shouldShowSocialDialog(id, source)
      .subscribe(
        // onSuccess
        { SocialReserveEvent(title).postEvent() },
        // onError
        { }
      )
  }

  /**
   * 以下为灵感
   */

  /**
   * 主页推荐列表
   *
   * @param isFirstRequest 是否第一次请求，0 否, 1 是
   */
  override fun getRecommendedContent(isFirstRequest: Boolean, page: Int): Single<List<Any>> {
    return inspirationApi.getRecommendContent(isFirstRequest.intValue, page)
      .compose(RxComposer.handleHttpResponse())
      .map {
        val jsonArray = it.asJsonArray
        val resultList = ArrayList<Any>(jsonArray.size())
        val tempImageList = ArrayList<CacheableImageModel>()

        jsonArray.forEach { element ->
          val jsonObject = element.asJsonObject

          // Any other product_type throws inside map, so the whole page fails
          // rather than skipping that one item.
          val result = when (jsonObject.get("product_type").asInt) {
            TYPE_ARTICLE -> mGson.fromJson(jsonObject, ArticleInListModel::class.java)
            TYPE_IMAGE -> mGson.fromJson(jsonObject, ImageInListModel::class.java)
              .also { model -> tempImageList.add(model) }
            TYPE_TOPIC -> mGson.fromJson(jsonObject, DecorTopicModel::class.java)
            else -> throw RuntimeException("Unexpected product type of content.")
          }

          resultList.add(result)
        }

        // 此处生成的图片缓存可供图片灵感信息流功能获取图片原图
        val cacheInDB = cachedImageList[CacheableImageModel.CACHE_RECOMMENDED]
        // The image items of this page are appended to the recommended cache, which
        // getRecommendImageList also feeds. A new CacheReference is created only when no entry
        // exists yet, so the first page starts the list and later pages grow it.
        if (cacheInDB == null) {
          cachedImageList[CacheableImageModel.CACHE_RECOMMENDED] = CacheReference(tempImageList)
        } else {
          cacheInDB.increase(tempImageList)
        }

        return@map resultList
      }
      .compose(RxComposer.composeSingle())
  }

  /**
   * 获取与图片对应的二级tag内容类别列表
   */
  override fun getTagContentTypeList(tagIds: String): Single<List<ContentTypeModel>> {
    return inspirationApi.getTagContentTypeList(tagIds).toHttpSingle()
  }

  /**
   * Sends collect_count as +1 to collect or -1 to uncollect. Only a successful collect runs the
   * follow-ups: a toast chosen by shouldShowAfterCollectionTip, then updateLatestCollectionTime,
   * then the social popup check. Uncollecting just completes.
   */
  override fun collectArticle(articleId: Int, toCollect: Boolean): Completable {
    return inspirationApi.collectArticle(articleId, if (toCollect) 1 else -1)
      .toHttpSingleWithNullableData()
      .doOnSuccess {
        if (toCollect) {
          if (CollectionRepository.shouldShowAfterCollectionTip()) {
            getContext().toast("去个人中心“我的收藏”查看")
          } else {
            getContext().toast("收藏成功")
          }

          CollectionRepository.updateLatestCollectionTime()

          checkSocialPopup(articleId, "您已经喜欢3个内容啦！\n送你三套设计方案，寻找更多灵感", SOCIAL_CONTENT_TYPE_ARTICLE)
        }
      }.ignoreElement()
  }

  /**
   * Sends like_amount as +1 or -1. After the request completes, only a like, not an unlike, runs
   * checkSocialPopup for the article.
   */
  override fun likeArticle(articleId: Int, toLike: Boolean): Completable {
    return inspirationApi.likeArticle(articleId, if (toLike) 1 else -1)
      .toHttpSingleWithNullableData()
      .ignoreElement()
      .doOnComplete {
        if (toLike) {
          checkSocialPopup(articleId, "您已经喜欢3个内容啦！\n送你三套设计方案，寻找更多灵感", SOCIAL_CONTENT_TYPE_ARTICLE)
        }
      }
  }

  /**
   * 内容详情页下部的内容攻略列表
   */
  override fun getStrategyList(lastTime: String, tagIds: String): Single<List<Any>> {
    // Each server entry carries a type and a raw JSON data field, parsed by type. Types 1, 3 and 5
    // hold arrays, wrapped into entry, event and evaluation list models. Types 2 and 4 hold a
    // single object each. Entries of any other type are skipped, so the result keeps the server's
    // order but can be shorter.
    return inspirationApi.getStrategyList(lastTime, tagIds)
      .toHttpSingle()
      .map {
        val strategyList = ArrayList<Any>()
        it.forEach { model ->
          when (model.type) {
            1 -> {
              val entryList = ArrayList<RecommendEntryModel>()
              val jsonArray = model.data.asJsonArray
              jsonArray.forEach { json ->
                entryList.add(mGson.fromJson(json, RecommendEntryModel::class.java))
              }
              strategyList.add(RecommendEntryListModel(entryList))
            }
            2 -> {
              strategyList.add(mGson.fromJson(model.data, RecommendArticleModel::class.java))
            }
            3 -> {
              val eventList = ArrayList<RecommendEventModel>()
              val jsonArray = model.data.asJsonArray
              jsonArray.forEach { json ->
                eventList.add(mGson.fromJson(json, RecommendEventModel::class.java))
              }
              strategyList.add(RecommendEventListModel(eventList))
            }
            4 -> {
              strategyList.add(mGson.fromJson(model.data, RecommendStageListModel::class.java))
            }
            5 -> {
              val evaluationList = ArrayList<RecommendEvaluationModel>()
              val jsonArray = model.data.asJsonArray
              jsonArray.forEach { json ->
                evaluationList.add(mGson.fromJson(json, RecommendEvaluationModel::class.java))
              }
              strategyList.add(RecommendEvaluationListModel(evaluationList))
            }
          }
        }
        return@map strategyList
      }
  }

  override fun getArticleDetail(articleId: Int): Single<ArticleDetailModel> {
    // The article is marked read as soon as this method is called, before the request is
    // subscribed to or succeeds.
    markArticleRead(articleId)
    // On success the related images replace any entry under "article_<id>" with a fresh
    // CacheReference, whatever that entry's reference count was.
    return inspirationApi.getArticleDetail(articleId)
      .toHttpSingle()
      .doOnSuccess {
        // 将文章的关联图片添加至缓存
        cachedImageList["article_$articleId"] = CacheReference(ArrayList(it.relatedImages))
      }
  }

  override fun commentArticle(id: Int, content: String): Single<InspirationCommentBean> {
    // Content that ValidateKit.assertEmpty flags fails at once with IllegalArgumentException, and
    // no request is sent.
    if (ValidateKit.assertEmpty(content)) {
      return Single.error(IllegalArgumentException("评论不能为空"))
    }

    return inspirationApi.commentArticle(id, content)
      .compose(RxComposer.handleHttpResponse())
      .compose(RxComposer.composeSingle())
  }

  override fun getRecommendImageList(
    page: Int,
    tagIds: String,
    isFirstRequest: Boolean,
    needCache: Boolean
  ): Single<List<ImageInListModel>> {
    return inspirationApi.getImageList(deviceToken, page, tagIds, if (isFirstRequest) 1 else 0)
      .toHttpSingle()
      .retry { times, error -> times < 2 && error.messageString.contains("设备号") }
      .doOnSuccess {
        // Empty pages and calls with needCache false leave the cache untouched; otherwise the
        // items are appended to the recommended cache shared with getRecommendedContent.
        if ((it.isNotEmpty()) && needCache) {
          val cacheInDB = cachedImageList[CacheableImageModel.CACHE_RECOMMENDED]
          if (cacheInDB == null) {
            cachedImageList[CacheableImageModel.CACHE_RECOMMENDED] = CacheReference(ArrayList(it))
          } else {
            cacheInDB.increase(it)
          }
        }
      }
  }

  /**
   * 灵感-图片 区 图片列表
   *
   * @param from home_image -> 首页图片通用
   * @param tagIds 图片对应的筛选条件，当无筛选时传"", 多个值时用","分隔 首页图片通用
   * @param isFirstRequest 是否第一次请求本地刷新时传1                首页图片通用
   */
  override fun getImageList(
    page: Int,
    tagIds: String,
    isFirstRequest: Boolean,
    from: String?
  ): Single<List<ImageInListModel>> {
    // Loads a page of images for a tag filter and mirrors it into the cache entry that
    // getImageCacheId derives from from and tagIds, so detail screens can read the same list.
    return inspirationApi.getImageList(deviceToken, page, tagIds, if (isFirstRequest) 1 else 0)
      .toHttpSingle()
      .doOnSuccess {
        // 此处生成的图片缓存可供灵感-图片区获取图片原图
        val imageCacheId = getImageCacheId(from, tagIds)
        // Page 1 always replaces the entry under this id with a new CacheReference, dropping its
        // count; later pages append when an entry exists. Example: page 1 with a null from and
        // tagIds "" writes "tag_", and page 2 with the same arguments appends to it.
        val cacheInDB = cachedImageList[imageCacheId]?.takeIf { page != 1 }
        if (cacheInDB == null) {
          cachedImageList[imageCacheId] = CacheReference(ArrayList(it))
        } else {
          cacheInDB.increase(it)

          // Only appends to the home-source list notify observers, passing the cache id and the
          // grown list. A page-1 reload or any other source does not notify.
          if (from == CacheableImageModel.CACHE_PREFIX_HOME) {
            // 通知缓存更新
            imageCacheUpdateObservers.forEach { observer ->
              observer.invoke(imageCacheId, cacheInDB.cache)
            }
          }
        }
      }
  }

  // 若指定了来源，则缓存 id 以来源为前缀
  override fun getImageCacheId(from: String?, tagIds: String): String =
    if (from.isNullOrEmpty()) "tag_$tagIds" else "${from}_tag_$tagIds"

  override fun getImageDetail(id: Int): Single<ImageDetailModel> {
    return inspirationApi.getImageDetail(id).toHttpSingle()
  }

  /**
   * cacheId 包含：
   * 1. 图片列表 tag_${tagIds} 或 ${from}_tag_${tagIds}，
   * 2. 推荐列表 recommended，
   * 3. 内容详情 article_$articleId
   */
  override fun getCachedImageListById(cacheId: String): ArrayList<CacheableImageModel>? {
    // Each successful lookup raises referenceCount by one, so each call that returns a list needs
    // one matching clearImageListCacheById. An unknown id returns null and changes nothing.
    val reference = cachedImageList[cacheId]

    if (reference != null) {
      reference.referenceCount++
      return reference.cache
    }

    return null
  }

  /**
   * Replaces whatever is stored under cacheId with a one-item list in a new CacheReference,
   * discarding the previous list and its count.
   */
  override fun putImageCache(cacheId: String, cacheableImageModel: CacheableImageModel) {
    cachedImageList[cacheId] = CacheReference(arrayListOf(cacheableImageModel))
  }

  /**
   * cacheId 包含：
   * 1. 图片列表 tag_${tagIds} 或 ${from}_tag_${tagIds}，
   * 2. 推荐列表 recommended，
   * 3. 内容详情 article_$articleId
   */
  override fun clearImageListCacheById(cacheId: String) {
    Log.i("InspirationRepository", "清除 $cacheId 对应的 model 缓存")
    // Lowers the count for a known id and removes the entry once CacheReference.canRelease allows;
    // unknown ids are ignored.
    cachedImageList[cacheId]?.let {
      it.referenceCount--

      if (it.canRelease()) {
        cachedImageList.remove(cacheId)
      }
    }
  }

  /**
   * Follows the same flow as collectArticle, but sends image_id and the signed collect_count
   * through alterImageNumber's field map.
   */
  override fun collectImage(id: Int, toCollect: Boolean): Completable {
    val model = mapOf(
      "image_id" to id,
      "collect_count" to if (toCollect) 1 else -1
    )
    return inspirationApi.alterImageNumber(model)
      .toHttpSingleWithNullableData()
      .doOnSuccess {
        if (toCollect) {
          if (CollectionRepository.shouldShowAfterCollectionTip()) {
            getContext().toast("去个人中心“我的收藏”查看")
          } else {
            getContext().toast("收藏成功")
          }

          CollectionRepository.updateLatestCollectionTime()

          checkSocialPopup(id, "您已经喜欢3个内容啦！\n送你三套设计方案，寻找更多灵感", SOCIAL_CONTENT_TYPE_IMAGE)
        }
      }
      .ignoreElement()
  }

  /**
   * Sends like_amount as +1 or -1 through alterImageNumber; only a completed like runs the social
   * popup check.
   */
  override fun likeImage(id: Int, toLike: Boolean): Completable {
    val model = mapOf(
      "image_id" to id,
      "like_amount" to if (toLike) 1 else -1
    )
    return inspirationApi.alterImageNumber(model).toHttpSingleWithNullableData()
      .ignoreElement()
      .doOnComplete {
        if (toLike) {
          checkSocialPopup(id, "您已经喜欢3个内容啦！\n送你三套设计方案，寻找更多灵感", SOCIAL_CONTENT_TYPE_IMAGE)
        }
      }
  }

  /**
   * 获取文章列表
   *
   * @param page 页数
   * @param tagIds 标签
   * @param authorId 作者 id
   * @param type 类型
   */
  override fun getArticleList(
    page: Int,
    tagIds: String,
    authorId: Int,
    type: Int
  ): Single<List<ArticleInListModel>> {
    // Both article list methods call the same endpoint and differ only in is_intersection: 1 here,
    // 0 in getExperienceArticleList.
    return inspirationApi.getArticleList(page, tagIds, authorId, type, 1).toHttpSingle()
  }

  /**
   * 获取经验文章列表
   *
   * @param page 页数
   * @param tagIds 标签
   * @param authorId 作者 id
   * @param type 类型
   */
  override fun getExperienceArticleList(
    page: Int,
    tagIds: String,
    authorId: Int,
    type: Int
  ): Single<List<ArticleInListModel>> {
    return inspirationApi.getArticleList(page, tagIds, authorId, type, 0).toHttpSingle()
  }

  override fun likeComment(commentId: Int, toLike: Boolean): Completable {
    // comment_process_type is 1 to like and -1 to unlike; the response body is discarded.
    return inspirationApi.likeArticleComment(commentId, if (toLike) 1 else -1)
      .toHttpSingle()
      .ignoreElement()
  }

  /**
   * 获取专题列表
   */
  override fun getTopicList(page: Int): Single<List<DecorTopicModel>> {
    return inspirationApi.getTopicList(page).toHttpSingle()
  }

  override fun getTopicDetail(id: Int): Single<DecorTopicDetailModel> {
    return inspirationApi.getTopicDetail(id).toHttpSingle()
  }

  @SuppressLint("CheckResult")
  override fun downloadImage(id: Int, imageUrl: String): Completable {
    val model = mapOf(
        "image_id" to id,
        "download_count" to 1
    )

    // The download_count report is subscribed here, when downloadImage is called, not when the
    // returned Completable is. It is retried while errors mention "timeout", and its outcome never
    // affects the download.
    inspirationApi.alterImageNumber(model)
        .toHttpSingleWithNullableData()
        .retry { e: Throwable -> e.message?.contains("timeout", ignoreCase = true) ?: false }
        .subscribe({ }, { })

    // Glide loads the full-size bitmap with a blocking get on the io scheduler. The save step runs
    // on that same thread through flatMap. Completion, or a load or save error, is delivered on
    // the main thread.
    return Single.fromCallable {
      return@fromCallable Glide.with(getContext())
        .asBitmap()
        .load(imageUrl)
        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
    }.subscribeOn(Schedulers.io())
    .flatMap {
      // The bitmap is saved under a name built from the image id.
      Single.fromCallable { BitmapUtils.saveBitmapToPictureDirectory(getContext(), it, "inspiration_$id") }
    }.observeOn(AndroidSchedulers.mainThread())
    .ignoreElement()
  }

  override fun shareImage(imageId: Int): Completable {
    val model = mapOf(
        "image_id" to imageId,
        "forwarding_count" to 1
    )
    // Reports one share as forwarding_count 1 and discards the response data.
    return inspirationApi.alterImageNumber(model)
        .toHttpSingleWithNullableData()
        .ignoreElement()
  }

  override fun getImageTags(): Single<List<TagSection>> {
    // The var is read once into a local val so the null check and the returned list refer to the
    // same value.
    val cachedTagList = cachedImageTagList
    if (cachedTagList != null) {
      return Single.just(cachedTagList)
    }

    return inspirationApi.getImageTags()
      .toHttpSingle()
      .doOnSuccess {
        cachedImageTagList = it
      }
  }

  override fun getArticleTags(): Single<List<TagSection>> {
    val cachedTagList = cachedArticleTagList
    if (cachedTagList != null) {
      return Single.just(cachedTagList)
    }

    return inspirationApi.getArticleTags()
      .toHttpSingle()
      .doOnSuccess {
        cachedArticleTagList = it
      }
  }

  override fun trackShareArticle(articleId: Int): Completable {
    val model = mapOf(
      "article_id" to articleId,
      "forwarding_count" to 1
    )
    // Reports one article share through the generic alter-number field map and discards the
    // response body.
    return inspirationApi.alterArticleNumber(model)
      .toHttpSingle()
      .ignoreElement()
  }

  override fun markArticleRead(articleId: Int) {
    readArticleIds.add(articleId)
  }

  override fun getArticleReadStateById(articleId: Int) = readArticleIds.any { it == articleId }

  /**
   * Returns true at most once per stored preference. That happens only when image_gesture_hint_ver
   * is still 0 and position is 3, and the method then writes 107 there so every later call returns
   * false. Other positions leave the value at 0 and return false.
   */
  override fun shouldShowGestureHint(position: Int): Boolean {
    val sp = getContext().getSharedPreferences("home", MODE_PRIVATE)
    val preVersion = sp.getInt("image_gesture_hint_ver", 0)

    if (preVersion == 0 && position == 3) {
      sp.edit {
        putInt("image_gesture_hint_ver", 107)
      }

      return true
    }

    return false
  }

  /**
   * Emits the popup only when more than 5.days * 1000 milliseconds have passed since
   * latest_image_flow_popup_time; otherwise the Maybe completes empty. With no stored time, the
   * default 0 makes the gap huge, so the first popup passes.
   */
  override fun getImageFlowPopup(): Maybe<ImageFlowPopupModel> =
    inspirationApi.getImageFlowPopup().toHttpSingle()
      .filter {
        val sp = getContext().getSharedPreferences("home", MODE_PRIVATE)
        val latestPopupTime = sp.getLong("latest_image_flow_popup_time", 0)
        System.currentTimeMillis() - latestPopupTime > 5.days * 1000
      }

  /**
   * Stores the current time as the latest popup time, which holds getImageFlowPopup back until the
   * interval passes again.
   */
  override fun delayImageFlowPopup() {
    val sp = getContext().getSharedPreferences("home", MODE_PRIVATE)
    sp.edit {
      putLong("latest_image_flow_popup_time", Calendar.getInstance().timeInMillis)
    }
  }

  /**
   * Callbacks run synchronously from getImageList's success handler. Removal uses equality, so
   * callers must pass the same lambda instance they added.
   */
  private val imageCacheUpdateObservers = ArrayList<(String, ArrayList<CacheableImageModel>) -> Unit>()

  override fun addContentCacheUpdateObserver(observer: (String, ArrayList<CacheableImageModel>) -> Unit) {
    imageCacheUpdateObservers.add(observer)
  }

  override fun removeContentCacheUpdateObserver(observer: (String, ArrayList<CacheableImageModel>) -> Unit) {
    imageCacheUpdateObservers.remove(observer)
  }

  /**
   * Warms the image tag cache after dispatchAfter's 1000 delay on the io scheduler, so a later
   * getImageTags call can answer from memory.
   */
  override fun preload() {
    val workerThread = Schedulers.io()

    dispatchAfter(1000, workerThread) {
      // 灵感-图片查询下拉 tag
      getImageTags().preload()
    }
  }

  /**
   * Maps stages 1 to 3 to fixed comma-separated tag id strings; any other stage yields an empty
   * string.
   */
  override fun getExpArticleTagByStage(stage: Int): String {
    return when (stage) {
      1 -> "11,50,14,39,168"
      2 -> "219,68,64,48,204,43,42"
      3 -> "222,191,194,221,173"
      else -> ""
    }
  }
}
