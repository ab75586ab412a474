/*
 * Backs the account tab with LiveData. The profile is read straight from the profile service,
 * while the account card, the unread inbox counts and the version check come from Rx requests
 * added to disposable. EventBus handlers reset or reload this data as the user enters the login
 * page, logs in or logs out. The onTap and click methods only choose a route, often with a
 * login_source naming the entry point, and pass it to navigate.
 */
package com.eldedor.app.decor.page.main.account

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.foundation.LogoutEvent
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.login.event.LoginPageEnterEvent
import com.eldedor.app.decor.page.login.event.LoginSuccessEvent
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inbox.bean.UnreadBean
import com.eldedor.app.model.profile.bean.HomeIndexBean
import com.eldedor.app.model.profile.bean.UserBean
import org.greenrobot.eventbus.Subscribe

/**
 * The account tab: the account card (counts, VIP look, ad), the profile, the inbox dot, the
 * guides, and where each entry of the page leads.
 */
class AccountViewModel : TGViewModel() {

    private val profileService = ModelFactory.getProfileService()

    val accountIndex = MutableLiveData<HomeIndexBean>()
    val profile = MutableLiveData<UserBean?>()
    val unreadBean = MutableLiveData<UnreadBean?>()
    val showCollectionGuide = MutableLiveData<Boolean>()
    val showUpdateBadge = MutableLiveData<Boolean>()
    val resetAccountCard = SingleLiveEvent<Unit>()
    val showLoginGuide = MutableLiveData<Boolean>()

    /** The red-tip key of a newer version, sent back once the settings are opened. */
    private var updateVersionKey: String? = null

    init {
        enableEventBus()
    }

    /** Runs whenever the tab shows: reads the profile again and the counts behind the card. */
    fun start() {
        // Unlike refreshPage, this does not fetch the account card; fetchAccountInfo is called for
        // that separately.
        fetchProfile()
        fetchUnread()
        showLoginGuide.value = profileService.showLoginGuide()
        checkVersionUpdate()
    }

    fun refreshPage() {
        fetchProfile()
        // Passing true makes a success report RefreshSuccess instead of Success, so a pull to
        // refresh can be told apart from a plain load.
        fetchAccountInfo(true)
        fetchUnread()
    }

    fun fetchAccountInfo() {
        fetchAccountInfo(false)
    }

    private fun fetchAccountInfo(refresh: Boolean) {
        disposable.add(profileService.accountIndex.subscribe({
            accountIndex.value = it
            requestState.value = if (refresh) RequestState.RefreshSuccess else RequestState.Success
        }, {
            // A failure without a message falls back to the text 加载失败.
            requestState.value = RequestState.Failed(it.message ?: "加载失败")
        }))
    }

    fun fetchProfile() {
        // Read straight from the profile service, with no request.
        profile.value = profileService.loginUserBean
    }

    private fun fetchUnread() {
        // A logged-out user triggers no request and the unread data is set to null, just as it is
        // when the request fails.
        if (!profileService.isUserLogin) {
            unreadBean.value = null
            return
        }
        disposable.add(ModelFactory.getInboxService().unreadCount.subscribe({
            unreadBean.value = it
        }, {
            unreadBean.value = null
        }))
    }

    fun getCollectionGuideStatus() {
        showCollectionGuide.value = profileService.showCollectionGuide()
    }

    private fun checkVersionUpdate() {
        disposable.add(ModelFactory.getHomeService().checkVersionInfo("setting").subscribe({
            // Comparing with true also treats a null flag as no update. With version 5.2, the key
            // becomes setting5.2.
            if (it.first == true) {
                updateVersionKey = "setting" + it.second?.version
            }
            showUpdateBadge.value = it.first == true
        }, {
            showUpdateBadge.value = false
        }))
    }

    fun onTapInbox() = navigate("native://NotificationList")

    fun onTapProfile() {
        if (profileService.isUserLogin) {
            navigate("native://ProfileDetail")
        } else {
            navigate("native://Login?login_source=${Entry.MY_PROFILE.sourceId}")
        }
    }

    fun onTapCollection() = navigate("native://NewMyCollection?login_source=${Entry.MY_COLLECTIONS.sourceId}")

    fun onTapFollow() = navigate("native://FollowerList?login_source=${Entry.ACCOUNT_FOLLOW.sourceId}")

    fun onTapCoupon() = navigate("native://CouponList?login_source=${Entry.MY_COUPONS.sourceId}")

    fun onTapBp() = navigate("app://17000")

    fun onTapQuiz() = navigate("https://m.decor-shop.example/marketing/test-point/index/?from=app&title=测一测")

    fun onTapCalculate() = navigate("native://OnlineQuote")

    fun onTapExpense() = navigate("native://DecorExpense?login_source=${Entry.MY_DECOR_EXPENSE.sourceId}")

    fun onTapDecorProgress() = navigate("native://ScheduleCategoryList?login_source=${Entry.ACCOUNT_SCHEDULE.sourceId}")

    fun onTapReserve() = navigate("native://ReserveList?login_source=${Entry.ACCOUNT_RESERVE.sourceId}")

    fun onTapAd() {
        // Nothing happens until the card has loaded with an advertisement that has a link.
        accountIndex.value?.advertisement?.linkUrl?.let { navigate(it) }
    }

    fun onTapMyOrder() = navigate("native://PinOrderList?login_source=${Entry.MY_PIN_ORDERS.sourceId}")

    fun onTapCashback() = navigate("native://MyDecorFund?login_source=${Entry.MY_DECOR_FUND.sourceId}")

    fun onTapInviteGift() {
        val inviteUrl = profileService.inviteFriendsUrl
        // A null or empty invite URL sends the user to login; otherwise the page is marked as
        // entered before the URL opens.
        if (inviteUrl.isNullOrEmpty()) {
            navigate("native://Login?login_source=${Entry.MY_INVITE_FRIEND.sourceId}")
        } else {
            profileService.markInviteFriendsPageEntered()
            navigate(inviteUrl)
        }
    }

    fun onTapFeedBack() = navigate("native://Feedback")

    fun onTapSetting() {
        // The stored red-tip key is reported only if a newer version was found, but the badge is
        // cleared either way.
        updateVersionKey?.let { ModelFactory.getHomeService().updateAccountRedTip(listOf(it)) }
        showUpdateBadge.value = false
        navigate("native://SystemSetting")
    }

    fun clickCollectionGuide() {
        // The collection guide is recorded as used before it is hidden and the collections page
        // opens.
        profileService.updateCollectionGuide()
        showCollectionGuide.value = false
        onTapCollection()
    }

    fun clickLoginGuide() {
        showLoginGuide.value = false
        navigate("native://Login?login_source=${Entry.MY_PROFILE.sourceId}")
    }

    /** The login page opened: the guide pointing at it has done its job. */
    @Subscribe
    fun onEventMainThread(event: LoginPageEnterEvent) {
        // LoginActivity posts this event from onCreate, and onLoginStateChange below receives the
        // same event as well.
        showLoginGuide.value = false
    }

    @Subscribe
    fun onEventMainThread(event: LogoutEvent) {
        // Logging out clears the profile and unread data, fires resetAccountCard once and shows
        // the login guide again.
        profile.value = null
        unreadBean.value = null
        resetAccountCard.call()
        showLoginGuide.value = true
    }

    @Subscribe
    fun onEventMainThread(event: LoginSuccessEvent) {
        // A login reloads the profile, the card (as a refresh) and the unread counts.
        refreshPage()
    }

    /** Entering the login page may end in a new user: the card is fetched again. */
    @Subscribe
    fun onLoginStateChange(event: LoginPageEnterEvent) {
        // Each entry to the login page fetches the card without the refresh flag, so a success
        // reports Success.
        fetchAccountInfo()
    }
}
