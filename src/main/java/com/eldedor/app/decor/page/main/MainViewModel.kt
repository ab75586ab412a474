/*
 * Backs the main screen: it builds the bottom tab bar from a remotely loaded navigation config,
 * drives badge and new-user signals, and syncs push tags. Init installs a global Rx error handler,
 * starts the config load on an io thread, checks the account red tip, registers for the event bus
 * and checks the launch mode. The loaded config is kept in navigationConfig, which the tab
 * lookups, badge choice and guide clicks index by position, so those need the config to have
 * arrived (bottomTabs has emitted). badgeSignal carries a tab index or -1, and onClickGuide reads
 * it back to mark the matching page entered.
 */
package com.eldedor.app.decor.page.main

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

import androidx.lifecycle.MutableLiveData

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.debug
import com.pelredex.eldedor.mirror.logger.error
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.isNotNullOrEmpty
import com.eldedor.app.core.ext.requiredValue
import com.eldedor.app.core.foundation.LogoutEvent
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.core.foundation.getDrawableCompat
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.widget.view.BottomNavigationBar
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ExpiredException
import com.eldedor.app.model.home.bean.CopyWriting
import com.eldedor.app.model.system.SystemInterface
import com.umeng.message.PushAgent
import com.umeng.message.tag.TagManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

class MainViewModel : TGViewModel() {

    private val homeDataSource = ModelFactory.getHomeService()
    private val decorDataSource = ModelFactory.getDecorService()
    private val profileDataSource = ModelFactory.getProfileService()

    /**
     * Assigned on the io thread inside loadNavigationConfig's map; every reader except
     * getTabConfigAt reads it without an initialization check, so calling them before the load
     * finishes throws.
     */
    lateinit var navigationConfig: CopyWriting
    var bottomTabs = MutableLiveData<List<BottomNavigationBar.BottomTabModel>>()
    val accountBadgeVisible = MutableLiveData<Boolean>()
    /**
     * Set only when the account red tip is shown; updateAccountBadge passes these keys back to
     * clear it.
     */
    private var accountKeys: List<String>? = null
    val newUserBroadcast = SingleLiveEvent<NewUserBroadcastInfo>()
    /**
     * Index of the tab that should show the guide badge, or -1 for none.
     */
    val badgeSignal = SingleLiveEvent<Int>()
    val newUserNotification = SingleLiveEvent<Unit?>()

    // Set up before init starts the tab config load, whose io thread reads it.
    private val defaultTabIcons: List<Drawable> by lazy {
        listOf(application.getDrawableCompat(R.drawable.radio_recommended),
                application.getDrawableCompat(R.drawable.radio_muse),
                application.getDrawableCompat(R.drawable.radio_mall),
                application.getDrawableCompat(R.drawable.radio_me))
    }

    init {
        // Handles errors Rx could not deliver, for the whole process: an ExpiredException logs
        // out, clears the token and opens the login page, and anything else is rethrown.
        RxJavaPlugins.setErrorHandler({ e ->
            when (e) {
                is ExpiredException -> {
                    application.logoutWithClearTokenAndGIOId()
                    navigate("native://Login")
                }
                else -> throw e
            }
        })
        loadNavigationConfig()
        checkAccountBadge()
        enableEventBus()
        checkIsNewUser()
    }

    private fun checkIsNewUser() {
        val systemDataSource = ModelFactory.getSystemService()
        val launchMode = systemDataSource.getLaunchMode()
        // Fires only when the system service reports a fresh-install launch.
        if (launchMode == SystemInterface.LAUNCH_MODE_NEW_INSTALL) {
            newUserNotification.call()
        }
    }

    /**
     * The position must lie within bottomButtonList.
     */
    fun getTabTagAt(position: Int): String {
        return navigationConfig.bottomButtonList[position].getTag()
    }

    /**
     * Picks the tab for the guide badge. With tags [recommended, decor, mall, me] and the decor
     * page not yet entered, the result is 1. If decor and credit are both entered, the result is
     * -1. If decor is entered but credit is not, the result is the credit tab's index.
     */
    fun checkRedeemBadge() {
        val isDecorPageEntered = ModelFactory.getHomeService().isDecorPageEntered()
        if (isDecorPageEntered) {
            if (ModelFactory.getCreditDataSource().isPageEntered()) {
                badgeSignal.setValue(-1)
                return
            } else {
                for ((index, config) in navigationConfig.bottomButtonList.withIndex()) {
                    if (config.getTag() == CopyWriting.TAB_CREDIT) {
                        badgeSignal.setValue(index)
                        return
                    }
                }
            }
        } else {
            for ((index, config) in navigationConfig.bottomButtonList.withIndex()) {
                if (config.getTag() == CopyWriting.TAB_DECOR) {
                    badgeSignal.setValue(index)
                    return
                }
            }
        }
        // Reached when the wanted tab tag is absent from the config, for example decor entered but
        // no credit tab present.
        badgeSignal.setValue(-1)
    }

    private fun loadNavigationConfig() {
        homeDataSource.getTabConfig()
                .subscribeOn(Schedulers.io())
                .map {
                    navigationConfig = it
                    // Builds one model per config button, in the same order, so the bar positions
                    // match the indices used by getTabTagAt, getTabOf and badgeSignal.
                    it.bottomButtonList.mapIndexed { index, tabButton ->
                        val name = tabButton.name
                        val icon = tabButton.icon
                        val iconHighlight = tabButton.highlightIcon
                        // Falls back to the bundled icon unless both remote icons are present
                        val drawable: Drawable? = if (icon.isNullOrEmpty() || iconHighlight.isNullOrEmpty()) {
                            // Only four bundled icons exist, so a fifth tab without remote icons
                            // gets no icon.
                            defaultTabIcons.getOrNull(index)
                        } else {
                            val drawableState = StateListDrawable()
                            // StateListDrawable uses the first entry that matches. The highlight
                            // icon is bound to the enabled-and-checked state, and the empty state
                            // set added next matches every state, so it must come after it.
                            drawableState.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
                                    downloadAsDrawable(iconHighlight))
                            drawableState.addState(intArrayOf(), downloadAsDrawable(icon))
                            drawableState
                        }
                        BottomNavigationBar.BottomTabModel(name, drawable)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tabs ->
                    bottomTabs.value = tabs
                }, { throwable ->
                    error(throwable, throwable.message)
                }, {

                }).addTo(disposable)
    }

    /**
     * Applies the same fallback rule as loadNavigationConfig to URL pairs, wrapped in a Single
     * that works on io and delivers on main.
     */
    private fun iconUrls2IconDrawables(iconUrls: List<Pair<String?, String?>>): Single<List<Drawable>> {
        return Single.fromCallable {
            iconUrls.mapIndexed { index, (icon, iconHighlight) ->
                if (icon.isNullOrEmpty()) return@mapIndexed defaultTabIcons[index]
                if (iconHighlight.isNullOrEmpty()) return@mapIndexed defaultTabIcons[index]

                val drawableState = StateListDrawable()
                drawableState.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
                        downloadAsDrawable(iconHighlight))
                drawableState.addState(intArrayOf(), downloadAsDrawable(icon))
                drawableState
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns null for a null or empty URL. Otherwise it loads the image through Glide at 24dp
     * square, caching on disk, and blocks the caller until the image is ready. A failed load is
     * raised from blockingGet, so in loadNavigationConfig it ends the chain in the error callback
     * and no tabs are posted.
     */
    private fun downloadAsDrawable(url: String?): Drawable? {
        if (url.isNullOrEmpty()) return null
        return Single.fromCallable {
            Glide.with(application)
                    .load(url)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .submit(DimensionKit.getDp(24), DimensionKit.getDp(24))
                    .get()
        }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    private fun checkAccountBadge() {
        // A false first element leaves the badge and keys unchanged, and errors are ignored.
        homeDataSource.checkAccountRedTip()
                .subscribe({
                    if (it.first) {
                        accountBadgeVisible.value = true
                        accountKeys = it.second
                    }
                }, {

                })
                .addTo(disposable)
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        // Acts only while a user is logged in, so logout events that arrive after logout do
        // nothing.
        if (!profileDataSource.isUserLogin()) return
        application.logoutWithClearTokenAndGIOId()
    }

    fun updateAccountBadge() {
        // Does nothing unless a red tip was shown; otherwise it hides the badge and reports the
        // stored keys back.
        if(accountKeys.isNotNullOrEmpty) {
            accountBadgeVisible.setValue(false)
            homeDataSource.updateAccountRedTip(accountKeys)
        }
    }

    /**
     * Keeps the push tags equal to the selected branch name. If the stored tag differs, the old
     * tag is deleted and the new one added, and the new tag is saved only if the add succeeds. It
     * then lists the current tags and deletes every one that differs. Example: stored tag A and
     * branch B delete A and add B, and a leftover tag C returned by getTags is deleted too.
     */
    fun initUmengTag() {

        val mPushAgent = PushAgent.getInstance(application)
        val selectedBranch = decorDataSource.getSelectedBranch()
        val branchName = selectedBranch.chineseName
        val umCityNameTag = decorDataSource.getUmengCityNameTag()
        if (branchName != umCityNameTag) {
            // 是否存在旧的与新的标签不相同的, 存在则删除
            deleteTag(mPushAgent, umCityNameTag)
            // 同额添加新的Tag
            mPushAgent.tagManager.addTags(TagManager.TCallBack { isSuccess, result -> // 添加标签的回调接口
                if (isSuccess) {
                    decorDataSource.changeUmengTag(branchName)
                }
            }, branchName)
        }
        mPushAgent.tagManager.getTags(TagManager.TagListCallBack { isSuccess, result ->
            debug("GetTags: $result")
            if (result.isNotNullOrEmpty) {
                for (tag in result) {
                    // 是否存在旧的与新的标签不相同的, 存在则删除
                    if (branchName != tag) {
                        deleteTag(mPushAgent, tag)
                    }
                }
            }
        })
    }

    private fun deleteTag(mPushAgent: PushAgent, umCityNameTag: String?) {
        mPushAgent.tagManager.deleteTags(
                TagManager.TCallBack { isSuccess, result -> // 删除标签的回调接口
                    debug("DeleteTags：$isSuccess, $result")
                }, umCityNameTag
        )
    }

    fun checkRegisterGiftNotification() {
        // Posts the gift broadcast only when the profile service accepts the current time.
        if (profileDataSource.checkRegisterGiftTime(System.currentTimeMillis())){
            newUserBroadcast.setValue(NewUserBroadcastInfo(
                    title = "你有一份现金大礼包入账，点击查看",
                    event = "new_package_push",
                    jumpUrl = "native://OpenRegisteredGift"))
        }
    }

    fun getTabConfigAt(index: Int): CopyWriting.TabConfig? {
        // Returns null for a negative index or before the config loads; an index past the end of
        // the list is not checked.
        if (index < 0 || !::navigationConfig.isInitialized) return null
        return navigationConfig.bottomButtonList[index]
    }

    /**
     * Delegates to the config; the title rule lives in CopyWriting.
     */
    fun getPageTitleAt(position: Int): String? = navigationConfig.getTitle(position)

    fun onClickGuide() {
        // Expects badgeSignal to hold a real tab index from checkRedeemBadge, not -1, because the
        // value indexes bottomButtonList directly.
        val index = badgeSignal.requiredValue

        val tab = navigationConfig.bottomButtonList[index]
        // Marking decor as entered makes the next checkRedeemBadge move on to the credit tab, and
        // marking credit as entered makes it return -1.
        when (tab.getTag()) {
            CopyWriting.TAB_DECOR -> {
                ModelFactory.getHomeService().markDecorPageEntered()
            }
            CopyWriting.TAB_CREDIT -> {
                ModelFactory.getCreditDataSource().markPageEntered()
            }
        }
    }

    /**
     * Returns the first tab with this tag, or -1 if none has it. For example, tags [A, B, B] with
     * B give 1.
     */
    fun getTabOf(tabTag: String): Int {
        for ((index, tab) in navigationConfig.bottomButtonList.withIndex()) {
            if (tabTag == tab.getTag()) {
                return index
            }
        }
        return -1
    }
}
