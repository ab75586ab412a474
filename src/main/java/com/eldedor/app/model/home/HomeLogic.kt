package com.eldedor.app.model.home

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.NonNull
import com.eldedor.app.model.EldedorDatabase
import com.eldedor.app.model.base.BaseLogic
import com.eldedor.app.model.base.ServerResponseCallback
import com.eldedor.app.model.base.api.ServerResponse
import com.eldedor.app.model.base.ext.toHttpSingle
import com.eldedor.app.model.base.ext.toHttpSingleWithNullableData
import com.eldedor.app.model.home.api.HomeService
import com.eldedor.app.model.home.bean.CopyWriting
import com.eldedor.app.model.home.bean.HomeConfigBean
import com.eldedor.app.model.home.bean.HomePageConfigBean
import com.eldedor.app.model.home.bean.RecommendBean
import com.eldedor.app.model.home.bean.HomePagePopupOrSplashBean
import com.eldedor.app.model.home.bean.InspirationPageConfigBean
import com.eldedor.app.model.home.bean.IsDisplayBean
import com.eldedor.app.model.home.bean.NewUserPopupModel
import com.eldedor.app.model.home.bean.PersonalData
import com.eldedor.app.model.home.bean.PinWaresBean
import com.eldedor.app.model.home.bean.SplashOrPopupBean
import com.eldedor.app.model.home.bean.UpdateModel
import com.eldedor.app.model.home.bean.VersionBean
import com.eldedor.app.model.home.bean.daily.DailySpecialJsonModel
import com.eldedor.app.model.home.bean.daily.DailySpecialModel
import com.eldedor.app.model.home.bean.follow.AuthorModel
import com.eldedor.app.model.home.bean.follow.GetFollowPageModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Home-screen data: the Retrofit HomeService for the server, the "home" preferences for local
 * flags, and EldedorDatabase's PopupDao for the splash screens and popups already shown.
 */
object HomeLogic : BaseLogic(), HomeInterface {

    private val homeService: HomeService = mRetrofit.create(HomeService::class.java)

    private val preferences: SharedPreferences
        get() = getContext().getSharedPreferences("home", Context.MODE_PRIVATE)

    private val popupDao
        get() = EldedorDatabase.getInstance(getContext()).popupDao()

    private val guideWindowState = HashMap<String, Boolean>()

    private var localHomeConfig: HomeConfigBean? = null

    override fun preload() {
    }

    // ---- update ----

    override fun checkForForceUpdate(): Completable =
        homeService.checkForForceUpdate().toHttpSingleWithNullableData().ignoreElement()

    override fun checkForUpdate(): Single<UpdateModel> = homeService.checkForUpdate().toHttpSingle()

    override fun checkVersionInfo(@NonNull system: String): Single<kotlin.Pair<Boolean, VersionBean>> =
        homeService.checkVersionInfo(system.toIntOrNull() ?: 0).toHttpSingle()
            .map { tip -> kotlin.Pair(tip.versionData.force == 1, tip.versionData) }

    /**
     * Compares dotted versions part by part: "6.10.0" is newer than "6.9.2". A server that names
     * no version offers none.
     */
    override fun checkVersionUpdate(oldVersion: String, newVersion: String?): Boolean {
        val old = oldVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val new = newVersion?.split(".")?.map { it.toIntOrNull() ?: 0 } ?: return false
        for (i in 0 until maxOf(old.size, new.size)) {
            val o = old.getOrElse(i) { 0 }
            val n = new.getOrElse(i) { 0 }
            if (n != o) return n > o
        }
        return false
    }

    // ---- home content ----

    override fun getPinWares(branchId: Int, @NonNull callback: HomeInterface.GetPinWaresCallBack) {
        homeService.getPinWares(branchId.toString(), 1).enqueue(object : ServerResponseCallback<ServerResponse<PinWaresBean>>() {
            override fun onSuccess(response: ServerResponse<PinWaresBean>) {
                callback.onSuccess(response.data?.pinWares ?: emptyList())
            }

            override fun onFailed(code: Int, msg: String) = callback.onFailed(code, msg)

            override fun onAuthFailed() {}
        })
    }

    override fun getConfig(@NonNull callback: HomeInterface.GetConfigCallBack) {
        val branch = getSelectedBranch()
        homeService.getHomePageConfig(branch.fullName, branch.chineseName).enqueue(object : ServerResponseCallback<ServerResponse<HomePageConfigBean>>() {
            override fun onSuccess(response: ServerResponse<HomePageConfigBean>) = callback.onSuccess(response.data!!)

            override fun onFailed(code: Int, msg: String) = callback.onFailed(code, msg)

            override fun onNetError(): Boolean = callback.onNetError()

            override fun onAuthFailed() {}
        })
    }

    override fun getLocalHomeConfig(): HomeConfigBean? = localHomeConfig

    override fun fetchHomeIndex(): Single<HomeConfigBean> =
        homeService.fetchHomeIndex(getSelectedBranch().fullName).toHttpSingle()
            .doOnSuccess { localHomeConfig = it }

    override fun getInspirationPageConfig(): Single<InspirationPageConfigBean> =
        homeService.getInspirationPageConfig().toHttpSingle()

    override fun getMainCopyWriting(callBack: HomeInterface.GetMainCopyWritingCallBack) {
        homeService.getMainCopyWriting().enqueue(object : ServerResponseCallback<ServerResponse<CopyWriting>>() {
            override fun onSuccess(response: ServerResponse<CopyWriting>) = callBack.onSuccess(response.data)

            override fun onFailed(code: Int, msg: String) {}

            override fun onAuthFailed() {}
        })
    }

    override fun getTabConfig(): Observable<CopyWriting> =
        homeService.getMainCopyWriting().let { call ->
            Observable.fromCallable { call.execute().body()?.data ?: CopyWriting() }
                .subscribeOn(Schedulers.io())
        }

    override fun getAuthorList(page: Int): Single<List<AuthorModel>> = homeService.getAuthorList(page).toHttpSingle()

    override fun getFollowPageConfig(lastId: Int?, page: Int): Single<GetFollowPageModel> =
        homeService.getFollowPageConfig(lastId, page).toHttpSingle()

    override fun fetchDailyRecommendedList(isFirstRequest: Int, deviceToken: String): Single<DailySpecialModel> =
        homeService.getDailyRecommendedList(isFirstRequest, deviceToken).toHttpSingle()

    override fun fetchDailyRecommendedJsonList(isFirstRequest: Int, deviceToken: String): Single<DailySpecialJsonModel> =
        homeService.getDailyRecommendedListJson(isFirstRequest, deviceToken).toHttpSingle()

    override fun fetchRecommendedList(isFirstRequest: Int): Single<RecommendBean> =
        homeService.getRecommendedList(isFirstRequest, deviceToken).toHttpSingle()

    override fun getDesignApply(name: String, phone: String, captcha: String): Completable =
        homeService.getDesignApply(name, phone, captcha, "app", getSelectedBranch().fullName)
            .toHttpSingleWithNullableData().ignoreElement()

    override fun getDecorCompanyDesign(name: String, mobile: String, type: String): Completable =
        homeService.getDecorCompanyDesign(name, mobile, mobile, getSelectedBranch().branchId, type)
            .toHttpSingleWithNullableData().ignoreElement()

    // ---- popups and splash ----

    override fun getPopup(@NonNull callback: HomeInterface.GetPopupCallBack) {
        homeService.getPopup(getSelectedBranch().chineseName).enqueue(object : ServerResponseCallback<ServerResponse<List<HomePagePopupOrSplashBean>>>() {
            override fun onSuccess(response: ServerResponse<List<HomePagePopupOrSplashBean>>) {
                response.data?.firstOrNull()?.let { popup ->
                    callback.onPromotion(popup.id, popup.imageUrl ?: "", popup.linkUrl ?: "", popup.title)
                }
            }

            override fun onFailed(code: Int, msg: String) = callback.onFailed(code, msg)

            override fun onAuthFailed() {}
        })
    }

    /**
     * Fetches the splash screens and popups, stores them, and emits the current splash screen
     * (type 1) or INVALID_POPUP when there is none.
     */
    override fun getSplash(): Flowable<SplashOrPopupBean> =
        homeService.getSplashAndPopups(getSelectedBranch().chineseName).toHttpSingle()
            .observeOn(Schedulers.io())
            .map { list ->
                list.forEach { popupDao.insertPopup(it) }
                val now = System.currentTimeMillis() / 1000
                list.firstOrNull { it.type == 1 && it.startTime <= now && (it.endTime == 0L || now <= it.endTime) }
                    ?: SplashOrPopupBean.INVALID_POPUP
            }
            .timeout(3, TimeUnit.SECONDS)
            .toFlowable()

    /**
     * The newest stored popup (type 2) that has not been marked complete.
     */
    override fun getLatestUnreadPopup(): Single<SplashOrPopupBean> =
        popupDao.getAllPopups(-1)
            .subscribeOn(Schedulers.io())
            .map { list ->
                val done = preferences.getStringSet("completed_popups", emptySet())!!
                list.firstOrNull { it.type == 2 && !done.contains(it.id.toString()) }
                    ?: throw NoSuchElementException("no unread popup")
            }
            .observeOn(AndroidSchedulers.mainThread())

    override fun markPopupComplete(id: Int) {
        val done = HashSet(preferences.getStringSet("completed_popups", emptySet())!!)
        done.add(id.toString())
        preferences.edit().putStringSet("completed_popups", done).apply()
        homeService.popupDisplayed(id).enqueue(IgnoredCallback)
    }

    override fun markSplashOrPopupClicked(id: Int) {
        homeService.popupClicked(id).enqueue(IgnoredCallback)
    }

    override fun popupDisplayed(id: Int) = markPopupComplete(id)

    override fun popupClicked(id: Int) = markSplashOrPopupClicked(id)

    /**
     * The first new-user popup that is due; stored popups keep their next remind time.
     */
    override fun getNewUserPopups(getDataSuccess: Boolean): Single<NewUserPopupModel> =
        homeService.getNewUserPopups(getDeviceToken()).toHttpSingle()
            .observeOn(Schedulers.io())
            .map { model ->
                val popups = model.popupList ?: emptyList()
                val stored = popupDao.getNewUserPopups(popups.map { it.id.toString() }).blockingGet()
                    .associateBy { it.id }
                val now = model.serverTime
                popups.sortedByDescending { it.priority }
                    .map { popup -> stored[popup.id]?.also { it.serverTime = now } ?: popup.also { it.serverTime = now } }
                    .firstOrNull { it.remindTime <= now }
                    ?: throw NoSuchElementException("no new-user popup")
            }
            .observeOn(AndroidSchedulers.mainThread())

    override fun makeNewUserPopupShown(newUserPopup: NewUserPopupModel): Completable =
        Completable.fromAction {
            newUserPopup.remindTime = Long.MAX_VALUE
            saveNewUserPopup(newUserPopup)
        }.subscribeOn(Schedulers.io())

    /**
     * Shows the popup again one day after the server time it was shown at.
     */
    override fun makeNewUserPopupNextShow(newUserPopup: NewUserPopupModel): Completable =
        Completable.fromAction {
            newUserPopup.remindTime = newUserPopup.serverTime + 24 * 60 * 60
            saveNewUserPopup(newUserPopup)
        }.subscribeOn(Schedulers.io())

    private fun saveNewUserPopup(popup: NewUserPopupModel) {
        if (popupDao.getNewUserPopups(listOf(popup.id.toString())).blockingGet().isEmpty()) {
            popupDao.insertNewUserPopup(popup)
        } else {
            popupDao.updateNewUserPopup(popup)
        }
    }

    // ---- personal data ----

    override fun getPersonalData(): PersonalData = PersonalData().apply {
        stage = preferences.getInt("decor_stage", 0)
        style = preferences.getString("decor_style", "")
    }

    override fun savePersonalData(stage: Int, style: String?) {
        preferences.edit().putInt("decor_stage", stage).putString("decor_style", style)
                .putBoolean("personal_data_uploaded", false).apply()
        uploadDecorationInfo()
    }

    override fun isPersonalDataUpload(): Boolean = preferences.getBoolean("personal_data_uploaded", false)

    override fun haveLocalDecorInfo(): Boolean = getPersonalData().isAvailable

    override fun uploadDecorationInfo() {
        val data = getPersonalData()
        if (!data.isAvailable) return
        homeService.uploadDecorationInfo(data.stage, data.style).enqueue(object : ServerResponseCallback<ServerResponse<*>>(false) {
            override fun onSuccess(response: ServerResponse<*>) {
                preferences.edit().putBoolean("personal_data_uploaded", true).apply()
            }

            override fun onFailed(code: Int, msg: String) {}

            override fun onAuthFailed() {}
        })
    }

    override fun isDisplayButton(callback: HomeInterface.IsDisplayButtonCallback) {
        homeService.isDisplayButton().enqueue(object : ServerResponseCallback<ServerResponse<IsDisplayBean>>() {
            override fun onSuccess(response: ServerResponse<IsDisplayBean>) = callback.onSuccess(response.data!!.isDisplay == 1)

            override fun onFailed(code: Int, msg: String) = callback.onFailed(code, msg)

            override fun onAuthFailed() {}
        })
    }

    override fun addDecorEvaluatingNotice() {
        val isFirst = if (preferences.getBoolean("decor_evaluating_noticed", false)) 0 else 1
        homeService.addDecorEvaluatingNotice(getDeviceToken(), isFirst).toHttpSingleWithNullableData()
            .subscribe({ preferences.edit().putBoolean("decor_evaluating_noticed", true).apply() }, { })
    }

    /**
     * Sends the package names of the installed apps.
     */
    override fun checkLocalInstalledApp() {
        val packages = getContext().packageManager.getInstalledPackages(0).joinToString(",") { it.packageName }
        homeService.uploadAppList(packages).enqueue(IgnoredCallback)
    }

    // ---- red tips ----

    override fun checkDesignRedTip(): Single<kotlin.Pair<Boolean, List<String>>> =
        checkRedTip("design_red_tip") { listOf("real_case" to it.realCaseTime) }

    override fun checkAccountRedTip(): Single<kotlin.Pair<Boolean, List<String>>> =
        checkRedTip("account_red_tip") { listOf("fitment_appraisal" to it.fitmentAppraisalTime) }

    /**
     * A tip is new when the server's time for it differs from the one stored when it was last
     * seen.
     */
    private fun checkRedTip(
        key: String,
        times: (com.eldedor.app.model.home.bean.ArticleTipBean) -> List<kotlin.Pair<String, Long>>
    ): Single<kotlin.Pair<Boolean, List<String>>> =
        homeService.checkVersionInfo(0).toHttpSingle()
            .map { tip ->
                val seen = preferences.getStringSet(key, emptySet())!!
                val tips = tip.articleData?.let(times).orEmpty()
                    .map { "${it.first}:${it.second}" }
                    .filter { !seen.contains(it) }
                kotlin.Pair(tips.isNotEmpty(), tips)
            }

    override fun updateDesignRedTip(tips: List<String>) = markTipsSeen("design_red_tip", tips)

    override fun updateAccountRedTip(tips: List<String>) = markTipsSeen("account_red_tip", tips)

    private fun markTipsSeen(key: String, tips: List<String>) {
        val seen = HashSet(preferences.getStringSet(key, emptySet())!!)
        seen.addAll(tips)
        preferences.edit().putStringSet(key, seen).apply()
    }

    // ---- local flags ----

    override fun isDecorPageEntered(): Boolean = preferences.getBoolean("decor_page_entered", false)

    override fun markDecorPageEntered() = preferences.edit().putBoolean("decor_page_entered", true).apply()

    override fun getGuideWindowState(): HashMap<String, Boolean> = guideWindowState

    override fun updateGuideWindowState(tag: String) {
        guideWindowState[tag] = true
    }

    override fun isRecommendSpotlightShown(): Boolean = preferences.getBoolean("recommend_spotlight", false)

    override fun makeRecommendSpotlightShown(isShown: Boolean) =
        preferences.edit().putBoolean("recommend_spotlight", isShown).apply()

    override fun isFollowSpotlightShown(): Boolean = preferences.getBoolean("follow_spotlight", false)

    override fun makeFollowSpotlightShown(isShown: Boolean) =
        preferences.edit().putBoolean("follow_spotlight", isShown).apply()

    /**
     * Each source (an AskNotificationSource bit) asks once.
     */
    override fun shouldAskNotificationPermission(index: Int): Boolean {
        val asked = preferences.getInt("ask_notification", 0)
        if (asked and index != 0) return false
        preferences.edit().putInt("ask_notification", asked or index).apply()
        return true
    }

    override fun shouldShowArticleSpotlight(): Boolean {
        if (preferences.getBoolean("article_spotlight", false)) return false
        preferences.edit().putBoolean("article_spotlight", true).apply()
        return true
    }

    private object IgnoredCallback : ServerResponseCallback<ServerResponse<*>>(false) {
        override fun onSuccess(response: ServerResponse<*>) {}

        override fun onFailed(code: Int, msg: String) {}

        override fun onAuthFailed() {}
    }
}
