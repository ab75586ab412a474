/*
 * Runs the app's main screen: a bottom tab bar that swaps tab fragments, jump-URL handling from
 * launch and push intents, a bound notification service, a double-press back handler and a
 * one-time guide bubble over a tab. MainViewModel LiveData drives the tabs, badges and
 * notifications, and the activity observes it. Each tab switch goes through
 * showFragmentByPosition, which finds fragments by a tag taken from the view model's tab config.
 * setupViewModel must run before any tab is shown, because the tag lookup reads the lateinit
 * viewModel.
 */
package com.eldedor.app.decor.page.main

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.view.View
import android.widget.FrameLayout

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.debug
import com.githang.statusbar.StatusBarCompat
import com.eldedor.app.core.ext.getIntArgument
import com.eldedor.app.core.ext.isNotNullAndEmpty
import com.eldedor.app.core.ext.navigate
import com.eldedor.app.core.ext.yes
import com.eldedor.app.core.foundation.BackPressObserver
import com.eldedor.app.core.foundation.Doge
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.core.router.Router
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.appear
import com.eldedor.app.decor.notification.NotificationReceiver
import com.eldedor.app.decor.notification.NotificationService
import com.eldedor.app.decor.page.commonweb.CommonWebFragment
import com.eldedor.app.decor.page.commonweb.CommonWebPresenter
import com.eldedor.app.decor.page.main.account.AccountFragment
import com.eldedor.app.decor.page.main.decor.DecorFragment
import com.eldedor.app.decor.page.main.home.ConnectionManager
import com.eldedor.app.decor.page.main.home.HomeFragment
import com.eldedor.app.decor.page.main.home.helper.ScrollToTopable
import com.eldedor.app.decor.page.main.redeem.RedeemCenterFragment
import com.eldedor.app.decor.widget.view.BottomTab
import com.eldedor.app.model.home.bean.CopyWriting

import kotlinx.android.synthetic.main.activity_main2.*

import java.util.TreeSet

/**
 * Positions in the bottom bar; INDEX_HOME also serves as the fallback when a position has no tab
 * config.
 */
const val INDEX_HOME = 0
const val INDEX_DESIGN = 1
const val INDEX_MALL = 2
const val INDEX_ACCOUNT = 3

/**
 * The intent code below reads the literal strings "tag", "jumpUrl" and "tab", which match these
 * keys.
 */
const val EXTRA_TAG = "tag"
const val EXTRA_JUMP_URL = "jumpUrl"
/**
 * The deprecation warning says a tab index is unreliable once tabs are configured dynamically; use
 * the tag extra instead.
 */
@Deprecated("Tab 的索引在动态配置的情况下不再可靠, 请使用 Tag 来指定", level = DeprecationLevel.WARNING)
const val EXTRA_TAB = "tab"

class MainActivity : TGActivity(), Corgi {

    override val pageLayout = R.layout.activity_main2

    /**
     * TreeSet keeps the observers in comparison order and silently drops one that compares equal
     * to an existing entry.
     */
    override val backPressObservers: TreeSet<BackPressObserver> = TreeSet<BackPressObserver>()

    /**
     * Non-null only during the 3-second window after a first back press; a second press inside
     * that window leaves the app.
     */
    private var mBackPressTimer: CountDownTimer? = null

    /** Read by the older mall and inspiration tabs before they ask for an in-app card. */
    @JvmField
    var isEnableNoticeDialogShowing = false

    /**
     * Assigned in setupViewModel; any tag lookup before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MainViewModel

    private var mNotificationService: NotificationService? = null

    /**
     * Only logs received notifications; it is cleared when the service disconnects.
     */
    private var notificationListener: NotificationService.NotificationListener? = object : NotificationService.NotificationListener {
        override fun onNotificationReceived(title: String?, url: String?, event: String?) {
            this@MainActivity.debug("接收到通知: { title=$title, url=$url, event= $event}")
        }
    }

    /**
     * 绑定Service，接收Service的回调
     */
    private val mServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            this@MainActivity.debug("Service 连接了")
            // Only a NotificationBinder is accepted; any other binder leaves mNotificationService
            // null.
            if (binder is NotificationService.NotificationBinder) {
                mNotificationService = binder.service
                mNotificationService?.registerNotificationListener(notificationListener!!)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            this@MainActivity.debug("Service 断开连接")
            mNotificationService?.unregisterAll()
            notificationListener = null
        }
    }

    override fun beforeCreateContent() {
        super.beforeCreateContent()
        // Runs before the content view exists, so a jump URL in the launch intent is navigated to
        // first; this call does not touch the viewModel.
        jumpBySplashOrPush()
    }

    override fun onContentCreated(savedInstanceState: Bundle?) {
        translucentStatusBar()
        StatusBarCompat.setLightStatusBar(window, true)
        setupViewModel()
        // After recreation the FragmentManager restores the tab fragments, so adding home again
        // would stack a duplicate. -1 stands for "no previous tab".
        if (savedInstanceState == null) {
            showFragmentByPosition(-1, INDEX_HOME)
        }
        // BIND_AUTO_CREATE starts the service if needed; onDestroy undoes this with unbindService.
        bindService(Intent(this, NotificationService::class.java), mServiceConnection, BIND_AUTO_CREATE)
        viewModel.checkRegisterGiftNotification()

        bottomNavigation.setOnTabSelectListener { oldPosition, position -> showFragmentByPosition(oldPosition, position) }
        // Reselecting a tab scrolls its fragment to the top; fragments that don't implement
        // ScrollToTopable are skipped by the safe cast.
        bottomNavigation.setOnTabReselectListener {
            (supportFragmentManager.findFragmentByTag(getFragmentTagByPosition(it)) as? ScrollToTopable)?.scrollToTop(true)
        }

        handleBackPress()
    }

    /**
     * 主页双击返回事件处理
     */
    private fun handleBackPress() = observe(object : BackPressObserver(Int.MIN_VALUE) {
        // Both branches return true, so the default back action never finishes this activity; a
        // second press sends the HOME intent and leaves the task alive.
        override fun onBackPressed(): Boolean {
            // 如果没有正在运行的计时器
            if (mBackPressTimer == null) {
                // 启动一个新的倒计时
                mBackPressTimer = object : CountDownTimer(3000, 3000) {
                    override fun onFinish() { // 计时器结束
                        mBackPressTimer = null
                    }

                    override fun onTick(millisUntilFinished: Long) { // 不监听
                    }
                }
                // 开始计时
                mBackPressTimer?.start()
                // 弹出提示
                Doge.bark(this@MainActivity, "再按一次返回退出")
                return true
            }
            // 取消任务
            mBackPressTimer?.cancel()
            mBackPressTimer = null
            // 退到后台
            val mHomeIntent = Intent(Intent.ACTION_MAIN)
            mHomeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            mHomeIntent.addCategory(Intent.CATEGORY_HOME)
            startActivity(mHomeIntent)
            return true
        }
    })

    override fun onStart() {
        super.onStart()
        viewModel.initUmengTag()

        // Returning to the screen resets the window, so a press made before leaving cannot combine
        // with the next one.
        mBackPressTimer?.cancel()
        mBackPressTimer = null
    }

    override fun onDestroy() {
        unbindService(mServiceConnection)
        ConnectionManager.terminate()
        super.onDestroy()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        // Each navigator value is handed to Router for the actual jump.
        viewModel.navigator.observe(this, Observer { Router.jumpTo(this@MainActivity, it) })
        // 加载导航栏
        viewModel.bottomTabs.observe(this, Observer {
            // If the bar was slid down, it is animated back up and the redeem badge is checked
            // only after the animation ends; setTabs runs at once either way.
            if (bottomNavigation.translationY > 0f) {
                bottomNavigation.animate().translationY(0f).withEndAction { viewModel.checkRedeemBadge() }.start()
            }
            bottomNavigation.setTabs(it)
        })
        viewModel.accountBadgeVisible.observe(this, Observer { badgeAccount.appear(it) })
        // 显示新用户优惠
        viewModel.newUserBroadcast.observe(this, Observer {
            val notificationIntent = Intent(this, NotificationReceiver::class.java)
            sendBroadcast(notificationIntent)
        })
        // 显示徽标
        viewModel.badgeSignal.observe(this, Observer { if (it >= 0) showTabBadge(it) })
        // 发送新用户提示通知
        viewModel.newUserNotification.observe(this, Observer {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras. Tapping the notification reopens this activity with a jumpUrl extra, which
            // jumpBySplashOrPush then handles.
            val pendingIntent = PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java).apply { putExtra("jumpUrl", "https://m.app.example/tgjzapp/credit/rule?title=玩赚狗粮") }, PendingIntent.FLAG_UPDATE_CURRENT)
            val notification = NotificationCompat.Builder(this, "tg_promotion")
                .setSmallIcon(R.mipmap.icon_notification)
                .setContentIntent(pendingIntent)
                .setContentTitle("玩赚狗粮商城，全球好物轻松兑")
                .setContentText("来看看如何获取使用狗粮吧~")
                .setTicker("来看看如何获取使用狗粮吧~")
                .setAutoCancel(true)
                .build()
            val notificationManager = NotificationManagerCompat.from(this)
            // The fixed id 2000 makes a repeat post replace the earlier notification instead of
            // adding another.
            notificationManager.notify(2000, notification)
        })
    }

    private fun setupBottomNavigationAppearance(copyWriting: CopyWriting) {
        // 设置文案
        bottomNavigation.children.map { it as? BottomTab }.filter { it != null }.forEachIndexed { index, tab ->
            tab!!.text = copyWriting.getBottomButton(index)
        }
    }

    private fun showFragmentByPosition(oldPosition: Int, position: Int) {
        // Switching from 0 to 2, for example, hides the fragment tagged for tab 0, then shows or
        // creates the one for tab 2.
        var oldFragment = supportFragmentManager.findFragmentByTag(getFragmentTagByPosition(oldPosition))
        val newFragment = supportFragmentManager.findFragmentByTag(getFragmentTagByPosition(position))
        // Opening the tab that carries the guide bubble removes the bubble and reports it as
        // clicked.
        if(viewModel.badgeSignal.value != null && position == viewModel.badgeSignal.value && null != tabBadgeView) {
            root_layout.removeView(tabBadgeView)
            viewModel.onClickGuide()
        }
        with(supportFragmentManager.beginTransaction()) {
            oldFragment?.also { hide(it) }
            newFragment?.also { show(it) }
                ?: run { add(R.id.container, createFragmentByPosition(position), getFragmentTagByPosition(position)) }
            commit()
        }
    }

    private fun createFragmentByPosition(position: Int): Fragment {

        // A configured URL wins over the tag. Position 0 is home even without config. Any other
        // position maps its tag to a fragment, and an unknown or missing tag throws.
        val tabConfig = viewModel.getTabConfigAt(position)

        val url = tabConfig?.url
        if (url.isNotNullAndEmpty()) {
            return CommonWebFragment().apply {
                arguments = bundleOf("title" to viewModel.getPageTitleAt(position))
                setPresenter(CommonWebPresenter(this, url!!))
            }
        }
        if (position == INDEX_HOME) return HomeFragment()

        val tag = tabConfig?.getTag()
        return when(tag) {
            CopyWriting.TAB_HOME -> HomeFragment()
            CopyWriting.TAB_DECOR -> DecorFragment()
            CopyWriting.TAB_CREDIT -> RedeemCenterFragment()
            CopyWriting.TAB_ME -> AccountFragment()
            else -> throw IllegalArgumentException("非法的Tag: $tag")
        }
    }

    private fun getFragmentTagByPosition(position: Int): String? {
        // Home falls back to the tag "首页" when its config gives none; other positions without
        // config give a null tag.
        return viewModel.getTabConfigAt(position)?.getTag() ?: if (position == INDEX_HOME) "首页" else null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A jumpUrl extra takes precedence. Otherwise the "tag" extra picks the tab, and only then
        // does the legacy index apply.
        if (!jumpBySplashOrPush()) {
            val tabTag = intent.getStringExtra("tag")
            if (tabTag.isNotNullAndEmpty()) {
                // performClick goes through the tab-select listener, so the fragment switch
                // happens exactly as for a user tap.
                bottomNavigation.getTabAt(viewModel.getTabOf(tabTag)).performClick()
            } else {
                changeSelectedTab()
            }
        }
    }

    /**
     * The "tab" extra is 1-based: tab=3 becomes 2 and clicks the third tab. The default -1 becomes
     * -2, which is out of range, so the call returns false.
     */
    @Deprecated(message = "直接使用索引切换可能会导致错误", level = DeprecationLevel.WARNING)
    private fun changeSelectedTab() = getIntArgument("tab", -1)
            .minus(1)
            .takeIf { it in 0 until bottomNavigation.tabCount }
            ?.run { bottomNavigation.getTabAt(this).performClick() }
            ?: false

    private fun jumpBySplashOrPush(): Boolean {
        val url = intent.getStringExtra("jumpUrl")
        // onNewIntent uses the Boolean result to decide whether to skip tab selection; navigate is
        // reached only for a non-empty URL.
        return url.isNotNullAndEmpty().yes { navigate(url) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the selected tab's fragment receives the result; hidden tab fragments do not.
        val fragment = supportFragmentManager.findFragmentByTag(getFragmentTagByPosition(bottomNavigation.selectedIndex))
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The inflated guide bubble; showFragmentByPosition checks it to remove the bubble when its
     * tab is opened.
     */
    private var tabBadgeView: View? = null
    private fun showTabBadge(index: Int) {


        // A ViewStub removes itself from its parent when inflated, so this check lets the guide
        // appear at most once per activity instance.
        if (stubRedeemCenterGuide != null && stubRedeemCenterGuide.parent != null)
        {
            // 设置徽标所在的位置
            (stubRedeemCenterGuide.layoutParams as FrameLayout.LayoutParams).apply {
                // The left margin centres a 128dp bubble under tab index: the tab's centre is
                // width*(2i+1)/(2n). For example, width 1080, 4 tabs and index 2 give 675px, minus
                // 64dp. The bottom margin lifts the bubble 4dp above the bar.
                setMargins(
                    (DimensionKit.getDisplayWidth(this@MainActivity) * (1 + 2 * index) / (viewModel.navigationConfig!!.bottomButtonList.size * 2f) - DimensionKit.getDp(128) / 2).toInt(),
                    0, 0, resources.getDimensionPixelSize(R.dimen.bottom_bar_height) + DimensionKit.getDp(4)
                )
            }.let {
                stubRedeemCenterGuide.layoutParams = it
            }
            // The guide layout depends on the tab's tag; any tag other than credit or decor
            // throws.
            stubRedeemCenterGuide.setLayoutResource(
                when (viewModel.getTabTagAt(index)) {
                    CopyWriting.TAB_CREDIT -> R.layout.layout_redeem_center_guide
                    CopyWriting.TAB_DECOR -> R.layout.layout_decor_company_guide
                    else -> throw IllegalStateException()
                }
            )
            tabBadgeView = stubRedeemCenterGuide.inflate()
            // A tap reports the guide as seen and removes the bubble, the same steps as opening
            // its tab.
            tabBadgeView?.setOnClickListener {
                viewModel.onClickGuide()
                root_layout.removeView(it)
            }
        }
    }
}
