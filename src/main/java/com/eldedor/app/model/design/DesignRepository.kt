/*
 * Serves design-section data as RxJava streams. Author, design, reserve and survey requests go
 * through a Retrofit DesignApi and become Single or Completable results through the toHttpSingle
 * helpers. Calls that need a user read the login user's mobile and fail with ExpiredException when
 * no one is logged in. Some results are kept: design config as JSON in CacheStorage, survey images
 * in memory, and author image pages in InspirationRepository's shared cache. The shouldShow
 * methods combine app preferences with a server reserve-state check, and a shared key set stops a
 * second check for the same dialog while one is in flight.
 */
package com.eldedor.app.model.design

import android.annotation.SuppressLint

import androidx.collection.ArraySet
import androidx.core.content.edit

import com.eldedor.app.model.base.BaseLogic
import com.eldedor.app.model.base.ExpiredException
import com.eldedor.app.model.base.PrefManager
import com.eldedor.app.model.base.api.ServerResponse
import com.eldedor.app.model.base.ext.toHttpSingle
import com.eldedor.app.model.base.ext.toHttpSingleWithDefaultValue
import com.eldedor.app.model.base.ext.toHttpSingleWithNullableData
import com.eldedor.app.model.base.ext.yes
import com.eldedor.app.model.cache.CACHE_DESIGN_CONFIG
import com.eldedor.app.model.cache.CacheStorage
import com.eldedor.app.model.design.entity.AttentionListModel
import com.eldedor.app.model.design.entity.AuthorArticleModel
import com.eldedor.app.model.design.entity.AuthorDetailModel
import com.eldedor.app.model.design.entity.AuthorImageModel
import com.eldedor.app.model.design.entity.DesignModel
import com.eldedor.app.model.design.entity.ReserveModel
import com.eldedor.app.model.design.entity.SurveyImageModel
import com.eldedor.app.model.design.entity.SurveyResultModel
import com.eldedor.app.model.inspiration.InspirationRepository
import com.eldedor.app.model.inspiration.entity.CacheReference

import io.reactivex.Completable
import io.reactivex.Single

object DesignRepository : BaseLogic(), DesignDataSource {

  private val designApi: DesignApi = mRetrofit.create(DesignApi::class.java)
  // Keys of dialogs whose reserve state request is still in flight
  private val requestingReserveStateSet: ArraySet<String> by lazy { ArraySet<String>() }

  override fun getAuthorInfo(authorId: Int): Single<AuthorDetailModel> {
    return designApi.getAuthorDetail(authorId, getSelectedBranch().chineseName).toHttpSingle()
  }

  override fun getAuthorImageList(authorId: Int, page: Int): Single<List<AuthorImageModel>> {
    return designApi.getAuthorImageList(authorId, page).toHttpSingleWithDefaultValue(emptyList())
        .doOnSuccess {
          // Page 1, or no entry yet for this author, stores a fresh copy of the list under
          // author_<id>; later pages are appended to the existing entry with increase.
          InspirationRepository.cachedImageList["author_$authorId"]?.takeIf { page != 1 }
              ?.increase(it)
              ?: run { InspirationRepository.cachedImageList["author_$authorId"] = CacheReference(ArrayList(it)) }
        }
  }

  override fun getAuthorArticleList(authorId: Int, page: Int, type: String): Single<List<AuthorArticleModel>> {
    return designApi.getAuthorArticleList(type, authorId, page).toHttpSingleWithDefaultValue(emptyList())
  }

  override fun followAuthor(contentId: Int, authorId: Int, follow: Boolean): Completable {
    // follow maps to 1 and unfollow to -1; the response body is dropped, so only success or
    // failure reaches the caller.
    return designApi.followAuthor(authorId, if (follow) 1 else -1).toHttpSingleWithNullableData().ignoreElement()
  }

  override fun getDesignInfo(): Single<DesignModel> {
    return designApi.getDesignInfo(getSelectedBranch().chineseName)
        .doOnSuccess {
          val data = it.data
          CacheStorage.updateCache(CACHE_DESIGN_CONFIG, mGson.toJson(data))
        }
        .toHttpSingle()
  }

  override fun getLocalDesignInfo(): DesignModel? {
    // Returns null when nothing is cached yet; otherwise it holds whatever the last successful
    // getDesignInfo stored.
    return CacheStorage[CACHE_DESIGN_CONFIG]?.let { mGson.fromJson(it, DesignModel::class.java) }
  }

  override fun getAttentionList(): Single<List<AttentionListModel>> {
    return designApi.getAttentionList().toHttpSingleWithDefaultValue(emptyList())
  }

  override fun getReserveList(): Single<List<ReserveModel>> {
    // Without a login user the Single fails at once with ExpiredException and no request is sent.
    return getLoginUser()?.let {
      designApi.getReserveList(it.mobile).toHttpSingleWithDefaultValue(emptyList())
    } ?: Single.error(ExpiredException)
  }

  override fun increaseReserveCount() {
    val preference = PrefManager.getAppPreference(getContext())
    // Read-then-write of the reserve counter, starting from 0 when unset; apply writes in the
    // background.
    val reserveCount = preference.getInt("reserve", 0)
    preference.edit().putInt("reserve", reserveCount + 1).apply()
  }

  override fun reserveDesign(entryType: String, utmSource: String, utmTerm: String): Single<ServerResponse<*>> {
    val mobile = getLoginUser()?.mobile
    return if (mobile != null) {
      designApi.reserveDesign(mobile, entryType, utmTerm, utmSource, getSelectedBranch().fullName).toHttpSingleWithNullableData()
    } else {
      Single.error(ExpiredException)
    }
  }

  override fun reserveStyleSurvey(entryType: String, utmSource: String, utmTerm: String): Single<ServerResponse<*>> {
    val mobile = getLoginUser()?.mobile
    return if (mobile != null) {
      designApi.reserveStyleSurvey(mobile, entryType, utmTerm, utmSource).toHttpSingleWithNullableData()
    } else {
      Single.error(ExpiredException)
    }
  }

  override fun showAd(): Boolean {
    // True until setNotShowAd stores false.
    return PrefManager.getAppPreference(getContext()).getBoolean("design_show_ad", true)
  }

  override fun setNotShowAd() {
    PrefManager.getAppPreference(getContext()).edit().putBoolean("design_show_ad", false).apply()
  }

  override fun getSurveyImages(): Single<List<SurveyImageModel>> {
    // Checked when the method is called: after one successful fetch the stored list is returned
    // with no request; until then each call fetches again.
    return cachedSurveyImages?.let { Single.just(it) } ?: designApi.getSurveyImages()
        .toHttpSingle()
        .doOnSuccess {
          cachedSurveyImages = it
        }
  }

  private var cachedSurveyImages: List<SurveyImageModel>? = null

  override fun shouldShowSurveyTip(): Boolean {
    val preferences = PrefManager.getAppPreference(getContext())
    // The flag reads false until stored, so the negated value is true on the first call; yes
    // receives that value and its block stores the flag.
    return (!preferences.getBoolean("show_survey_tip", false)).yes {
      preferences.edit {
        putBoolean("show_survey_tip", true)
      }
    }
  }

  override fun submitStyleSurvey(likedSurveyImages: Map<Int, Int>): Single<SurveyResultModel> {
    val mobile = getLoginUser()?.mobile
    return if (mobile != null) {
      // The map is sent as one JSON string built with the shared Gson.
      designApi.submitStyleSurvey(mobile, mGson.toJson(likedSurveyImages))
          .toHttpSingle()
    } else {
      Single.error(ExpiredException)
    }
  }

  override fun shouldShowStyleSurveyDialog(): Single<Boolean> {
    return getAndUpdateDialogPref("style_survey_dialog")
  }

  override fun shouldShowRecommendDialog(): Single<Boolean> {
    return getAndUpdateDialogPref("recommend_reserve_dialog")
  }

  override fun shouldShowImageReserveDialog(): Single<Boolean> {
    return getAndUpdateDialogPref("image_reserve_dialog")
  }

  override fun shouldShowArticleDialog(id: Int): Single<Boolean> {
    val preference = PrefManager.getAppPreference(getContext())
    // Ids are kept as strings in a preference set capped at three, and the set from getStringSet
    // is copied before it is changed. Example: with {5, 7} stored, a call with 9 gives size 3 and
    // runs the reserve check, while a repeat of 5 leaves the size at 2 and errors.
    val articleIdSet = preference.getStringSet("article_reserve_dialog", ArraySet())!!.toMutableSet()
    // Once three distinct ids are stored, every later call fails at once without touching the set.
    if (articleIdSet.size >= 3) {
      return Single.error(IllegalStateException("不用显示弹窗了"))
    }
    articleIdSet += id.toString()
    preference.edit { putStringSet("article_reserve_dialog", articleIdSet) }
    return if (articleIdSet.size == 3) {
      // The in-flight check runs when the method is called; the key is added only on subscribe and
      // removed in doFinally, on success, error or dispose.
      if (requestingReserveStateSet.contains("article")) {
        return Single.error(IllegalStateException("Requesting reserve state... wait a minute plz."))
      }
      isUserReserved()
          .doOnSubscribe { requestingReserveStateSet += "article" }
          .doFinally { requestingReserveStateSet -= "article" }
    } else {
      Single.error(IllegalStateException("不用显示弹窗了"))
    }
  }

  override fun shouldShowSocialDialog(id: Int, type: String): Single<Boolean> {
    val preference = PrefManager.getAppPreference(getContext())
    val articleIdSet = preference.getStringSet("social_reserve_dialog", ArraySet())!!.toMutableSet()
    if (articleIdSet.size >= 3) {
      return Single.error(IllegalStateException("不用显示弹窗了"))
    }
    // Type and id are joined, so the same id under two types counts as two of the three entries.
    articleIdSet += "$type$id"
    preference.edit { putStringSet("social_reserve_dialog", articleIdSet) }
    return if (articleIdSet.size == 3) {
      if (requestingReserveStateSet.contains("social")) {
        return Single.error(IllegalStateException("Requesting reserve state... wait a minute plz."))
      }
      isUserReserved()
          .doOnSubscribe { requestingReserveStateSet += "social" }
          .doFinally { requestingReserveStateSet -= "social" }
    } else {
      Single.error(IllegalStateException("不用显示弹窗了"))
    }
  }

  private fun getAndUpdateDialogPref(key: String): Single<Boolean> {
    val preference = PrefManager.getAppPreference(getContext())
    // A stored true means the dialog is settled, and the call fails at once.
    return if (preference.getBoolean(key, false)) {
      Single.error(IllegalStateException("不用显示弹窗了"))
    } else {
      if (requestingReserveStateSet.contains(key)) {
        return Single.error(IllegalStateException("Requesting reserve state... wait a minute plz."))
      }
      isUserReserved()
          .doOnSubscribe { requestingReserveStateSet += key }
          .doFinally { requestingReserveStateSet -= key }
          .doOnSuccess { showDialog ->
            if (!showDialog) {
              preference.edit {
                putBoolean(key, true)
              }
            }
          }
    }
  }

  private fun isUserReserved(): Single<Boolean> {
    // No login user or mobile gives false without a request.
    return getLoginUser()?.mobile?.let {
      designApi.getUserReserveState(it).toHttpSingle()
          .map {
            // A reserved user becomes an error, so a successful result always carries false.
            if (it.isReserved) {
              throw IllegalStateException("不用显示弹窗了")
            } else {
              it.isReserved
            }
          }
    } ?: Single.just(false)
  }

  @SuppressLint("CheckResult")
  override fun preload() {
  }

}
