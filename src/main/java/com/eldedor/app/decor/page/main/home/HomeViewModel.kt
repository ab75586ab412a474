/*
 * Holds the home page's state and actions: the header config, the selected branch, the inbox
 * unread count and a queue of startup popups. Config comes first from the local cache in init,
 * then from fetchHomeConfigInfo, whose first success starts the popup queue. The queue runs the
 * update, promotion, new_user, notification and sign_in steps in that order. Each step's fetch
 * either emits a SingleLiveEvent for the page to show or completes its own step, and the click and
 * close methods complete a step whose popup was shown. Header taps arrive as indexes through
 * HomeHeaderDelegate and are looked up in the current config before navigating and tracking.
 */
package com.eldedor.app.decor.page.main.home

import androidx.lifecycle.MutableLiveData
import com.pelredex.eldedor.kit.commander.TGCommander
import com.pelredex.eldedor.mirror.logger.debug
import com.pelredex.eldedor.mirror.logger.error
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.DecorApplication
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.login.event.LoginSuccessEvent
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.decor.bean.BranchBean
import com.eldedor.app.model.home.ASK_BY_LAUNCH
import com.eldedor.app.model.home.bean.HomeConfigBean
import com.eldedor.app.model.home.bean.NewUserPopupModel
import com.eldedor.app.model.home.bean.SplashOrPopupBean
import com.eldedor.app.model.home.bean.UpdateModel
import com.qiyukf.unicorn.api.Unicorn
import kotlin.Pair
import org.greenrobot.eventbus.Subscribe

private const val DAILY_SIGN_IN = "sign_in"
private const val POPUP_NEW_USER = "new_user"
private const val POPUP_NOTIFICATION = "notification"
private const val POPUP_UPDATE = "update"
private const val POPUP_PROMOTION = "promotion"

class HomeViewModel : TGViewModel(), HomeHeaderDelegate {

    private val homeDataSource = ModelFactory.getHomeService()
    private val profileDataSource = ModelFactory.getProfileService()
    private val inboxDataSource = ModelFactory.getInboxService()
    private val decorService = ModelFactory.getDecorService()
    /**
     * Set as soon as any promotion popup response arrives; fetchNewUserPopup passes its negation
     * to the service.
     */
    private var isPromotionPopupShown = false
        private set

    /**
     * 首页全部弹窗必须按顺序执行
     */
    private val popupCommander = TGCommander.create("popup") {
        enqueue("update"    ) { fetchUpdatePopup()      }
        enqueue("promotion" ) { fetchPromotionPopup()   }
        enqueue("new_user"  ) { fetchNewUserPopup()     }
        enqueue("notification") { checkNotification()   }
        enqueue("sign_in"   ) { requestSignIn()         }
    }

    val promotionPopup = SingleLiveEvent<SplashOrPopupBean>()
    val updatePopup = SingleLiveEvent<UpdateModel>()
    val newUserPopup = SingleLiveEvent<NewUserPopupModel>()
    val notificationDialog = SingleLiveEvent<Any>()
    val observeNetworkSignal = SingleLiveEvent<Boolean>()
    val dailyBpUp = SingleLiveEvent<Int>()

    val unreadCount = MutableLiveData<Int>()
    val homeConfigModel = MutableLiveData<HomeConfigBean>()
    val currentBranch = MutableLiveData<BranchBean>()

    init {
        // A cached config, when present, fills the header before any network call.
        homeDataSource.getLocalHomeConfig()?.let { homeConfigModel.value = it }
        // Registers this object so that onLoginSuccessEvent receives login events.
        enableEventBus()
    }

    fun tryRefreshPage() {
        // Does nothing until currentBranch has a value, and refreshes only when the service's
        // selected branch differs by id.
        currentBranch.value?.let {
            if (it.branchId != decorService.selectedBranch.branchId) {
                fetchBranchCity()
                fetchHomeConfigInfo()
            }
        }
    }

    fun fetchBranchCity() {
        currentBranch.value = decorService.selectedBranch
    }

    fun fetchHomeConfigInfo() {
        homeDataSource.fetchHomeIndex()
            .subscribe({
                homeConfigModel.value = it

                // Only the first successful fetch starts the queue; later refreshes just replace
                // the config.
                if (popupCommander.isExecuted.not()) {
                    popupCommander.execute()
                }
            }, {
                // true signals a network failure, and fetchUpdatePopup sets false when its check
                // succeeds.
                observeNetworkSignal.value = true
                toast(it.message ?: it.toString())
            }).addTo(disposable)
    }

    private fun requestSignIn() {
        profileDataSource.dailySignIn()
            .subscribe({
                // Emits the count from the sign-in response. On error the failure is only logged
                // and no value is emitted.
                dailyBpUp.value = it.count
                debug("狗粮 $it UP↑")
            }, {
                error(it, it.message)
            }).addTo(disposable)
    }

    fun fetchLocation() {
        decorService.locationBranch
            .filter { it.branchId != currentBranch.value?.branchId }
            .subscribe({
                // The service's selection is stored first, so that fetchBranchCity reads the new
                // branch back into currentBranch.
                decorService.setSelectedBranch(it.branchId)
                fetchBranchCity()
                fetchHomeConfigInfo()

            }, { toast(it.message) })
            .addTo(disposable)
    }

    fun onTapCitySwitcher() {
        navigate("native://BranchPicker")
    }

    fun fetchUpdatePopup() {
        // If the queue has not run yet, this starts it and returns without checking for updates.
        if (popupCommander.isExecuted.not()) {
            popupCommander.execute()
            return
        }

        val executingCommand = popupCommander.getCurrentCommandName()

        // Proceeds only when no step is current or the update step is current; while another step
        // is running, the call is ignored.
        if (executingCommand != null && executingCommand != "update") return

        homeDataSource.checkForUpdate()
            .subscribe({
                observeNetworkSignal.value = false

                if (it.force) {
                    // A forced update clears the queue, so none of the later popups are shown
                    // after it.
                    popupCommander.clear()
                    updatePopup.value = it
                    return@subscribe
                }

                // The application-wide flag limits the optional update dialog to one showing;
                // after that, the step completes at once.
                if (DecorApplication.INSTANCE.isUpdateDialogShown.not()) {
                    DecorApplication.INSTANCE.isUpdateDialogShown = true
                    updatePopup.value = it
                } else {
                    // A shown dialog completes this step when it is dismissed.
                    popupCommander.complete("update")
                }
            }, {
                // A failed check completes the step so that the queue moves on.
                popupCommander.complete("update")
            })
            .addTo(disposable)
    }

    private fun fetchPromotionPopup() {
        homeDataSource.getLatestUnreadPopup()
            .subscribe({
                isPromotionPopupShown = true
                // Any successful response cancels the new-user step, whether or not a promotion
                // popup is shown.
                popupCommander.cancel("new_user")

                if (it.isPromotionPopup) {
                    promotionPopup.value = it
                } else {
                    popupCommander.complete("promotion")
                }
            }, {
                // A shown promotion popup's step is completed by clickPromotionPopup or
                // closePromotionPopup.
                popupCommander.complete("promotion")
            })
            .addTo(disposable)
    }

    private fun fetchNewUserPopup() {
        // The service is told whether a promotion popup has not been seen.
        homeDataSource.getNewUserPopups(isPromotionPopupShown.not())
            .doOnSuccess {
                // Before the popup is emitted, a show event is tracked with its title and whether
                // the user is logged in.
                val profileDataSource = ModelFactory.getProfileService()
                val userType = profileDataSource.isUserLogin()
                GIO.track(GIO.EVENT_NEW_USER_POPUP_SHOW, mutableMapOf(
                    "title" to it.title,
                    "text_information" to if (userType) "非游客" else "游客"
                ))
            }
            .subscribe({
            newUserPopup.value = it
        }, {
            // Only a failure completes the step here; a step whose popup was shown ends in
            // closeNewUserPopup.
            popupCommander.complete("new_user")
        })
            .addTo(disposable)
    }


    private fun checkNotification() {
        // 显示通知权限弹窗
        if (homeDataSource.shouldAskNotificationPermission(ASK_BY_LAUNCH)) {
            notificationDialog.call()
        }

        // The step completes right away whether or not the dialog was requested, so the queue does
        // not wait on it.
        popupCommander.complete("notification")
    }

    fun queryInboxUnreadCount() {
        inboxDataSource.getUnreadCount()
            .map { it.eventUnreadCount + it.systemUnreadCount + Unicorn.getUnreadCount() }
            .subscribe({ unreadCount.value = it }, { })
            .addTo(disposable)
    }

    fun clickInbox() {
        navigate("native://NotificationCenter")
    }

    /**
     * 点击了宣传弹窗
     */
    fun clickPromotionPopup(popup: SplashOrPopupBean) {
        // Completes the promotion step before marking and navigating, just as closePromotionPopup
        // does.
        popupCommander.complete("promotion")
        // 标记未读弹窗已读
        homeDataSource.markSplashOrPopupClicked(popup.id)
        // 执行点击
        navigate(popup.appUrl)
    }

    /**
     * 关闭了宣传弹窗
     */
    fun closePromotionPopup() {
        popupCommander.complete("promotion")
    }

    fun clickNewUserPopup(popup: NewUserPopupModel) {
        navigate(popup.appUrl)
        trackNewUserPopup(popup)
        // A delay is requested only when needConfirm is above zero, and a failed request is
        // ignored.
        delayNewUserPopup(popup)
    }

    fun closeNewUserPopup() {
        popupCommander.complete("new_user")
    }

    private fun delayNewUserPopup(popup: NewUserPopupModel) {
        if (popup.needConfirm > 0) {
            homeDataSource.makeNewUserPopupNextShow(popup)
                .subscribe({
                    debug("延迟成功")
                }, {
                }).addTo(disposable)
        }
    }

    private fun trackNewUserPopup(popup: NewUserPopupModel) {
        val userType = profileDataSource.isUserLogin()
        GIO.track(GIO.EVENT_NEW_USER_POPUP_CLICK, mutableMapOf(
            "title" to popup.title,
            "text_information" to if (userType) "非游客" else "游客"
        ))
    }

    /**
     * Each of the four header handlers does nothing while no config is loaded, and pos must be a
     * valid index into the matching list.
     */
    override fun onIconClick(pos: Int) {
        homeConfigModel.value?.let {
            navigate(it.iconList[pos].url)
            GIO.trackAndShow(GIO.EVENT_NEW_HOMEPAGE_CLICK, mutableMapOf(
                "label" to "icon",
                "title" to it.iconList[pos].name
            ))
        }
    }


    // 产品区
    override fun onToolShortcutClick(pos: Int) {
        homeConfigModel.value?.let {
            navigate(it.toolShortcutsList[pos].url)
            GIO.trackAndShow(GIO.EVENT_NEW_HOMEPAGE_CLICK, mutableMapOf(
                "label" to "产品区",
                "title" to it.toolShortcutsList[pos].title
            ))
        }
    }

    // 广告区
    override fun onAdClick(pos: Int) {
        homeConfigModel.value?.let {
            navigate(it.advertisementData[pos].appUrl)
            GIO.trackAndShow(GIO.EVENT_NEW_HOMEPAGE_CLICK, mutableMapOf(
                "label" to "广告区",
                "title" to it.advertisementData[pos].title
            ))
        }
    }

    override fun onBannerClick(pos: Int) {
        homeConfigModel.value?.let {
            // This handler trims the URL before navigating; the other handlers do not.
            navigate(it.bannerList[pos].appUrl.trim())
            GIO.trackAndShow(GIO.EVENT_NEW_HOMEPAGE_CLICK, mutableMapOf(
                "label" to "banner",
                "title" to it.bannerList[pos].title
            ))
        }
    }

    fun onHomeTabSelected(tab: Pair<CharSequence, CharSequence>, position: Int) {
        GIO.trackAndShow(GIO.EVENT_NEW_HOMEPAGE_CLICK, mutableMapOf(
            "label" to "吸顶区",
            "title" to getTabTitleAt(position)
        ))
    }

    fun onClickTGLogo() {
    }

    @Subscribe
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Each login success requests sign-in again, outside the popup queue.
        requestSignIn()
    }

    private fun getTabTitleAt(pos: Int): String {
        // Positions 0 to 4 match the pager's five pages, and any other position gives an empty
        // string.
        return when (pos) {
            0 -> "推荐"
            1 -> "作品"
            2 -> "美图"
            3 -> "经验"
            4 -> "专题"
            else -> ""
        }
    }

}
