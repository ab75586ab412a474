/*
 * Application entry point that sets up process-wide libraries and services in onCreate, then
 * tracks which activity is in the foreground. The static INSTANCE and context are assigned first
 * in onCreate, so reading them before that point fails with an uninitialized lateinit error.
 * Lifecycle callbacks keep a weak reference to the resumed activity, and the EventBus subscriber
 * uses it to show a reservation dialog over that page. Other SDKs start only when
 * initializeAfterGrantedPermission or tryInitMap is called.
 */
package com.eldedor.app.decor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.core.util.Pair
import com.baidu.mapapi.SDKInitializer
import com.eldedor.app.decor.page.commonweb.CommonWebActivity
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.payresult.PayResultActivity
import com.eldedor.app.decor.widget.dialog.ReserveDialog
import com.eldedor.app.model.ModelFactory
import com.facebook.drawee.backends.pipeline.Fresco
import com.eldedor.app.model.design.entity.SocialReserveEvent
import com.growingio.android.sdk.collection.GrowingIO
import com.norvonia.togo.util.QiYuCache
import com.pelredex.eldedor.kit.TGKit
import com.qiyukf.unicorn.api.YSFOptions
import com.umeng.message.PushAgent
import com.umeng.commonsdk.UMConfigure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import java.util.Stack

private const val MEIZU_ID = "YOUR_MEIZU_APP_ID"
private const val MEIZU_KEY = "YOUR_MEIZU_APP_KEY"
private const val XIAOMI_ID = "YOUR_XIAOMI_APP_ID"
private const val XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY"
private const val PUSH_SECRET_KEY = "YOUR_PUSH_SECRET_KEY"

/** The backend the app talks to, on this machine unless the setting names another. */
private const val DEFAULT_BASE_URL = "http://127.0.0.1:8590/"

class DecorApplication : Application() {

    var isUpdateDialogShown = false

    /**
     * Guards SDKInitializer.initialize so that repeated tryInitMap calls run it at most once.
     */
    private var isMapInitialized = false

    /** The page the user sees, for the dialogs the application itself shows. */
    private var resumedActivity = WeakReference<Activity>(null)

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        context = applicationContext
        TGKit.attach(this)
        Fresco.initialize(this)
        QiYuCache.ysfOptions = YSFOptions()
        // The default bus gets the generated index here, before any register or post, because
        // installDefaultEventBus fails once a default instance already exists.
        EventBus.builder().addIndex(AppEventBusIndex()).installDefaultEventBus()
        // ModelFactory receives the debug flag, the channel and the backend address; the address
        // falls back to DEFAULT_BASE_URL when the BASE_URL_PROPERTY system property is absent.
        ModelFactory.initialize(this, BuildConfig.DEBUG, BuildConfig.CHANNEL,
                System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
        PageModule.registerPages()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumedActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Clearing only when the paused activity is the recorded one keeps a late pause of
                // an older activity from wiping a newer resumed one.
                if (resumedActivity.get() === activity) resumedActivity.clear()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // This needs the default bus installed above; until some activity resumes,
        // SocialReserveEvent has no page to show on and is ignored.
        EventBus.getDefault().register(this)
    }

    /** Starts the SDKs that need the phone state permission. */
    fun initializeAfterGrantedPermission() {
        UMConfigure.init(this, null, BuildConfig.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PUSH_SECRET_KEY)
    }

    fun tryInitMap() {
        if (!isMapInitialized) {
            SDKInitializer.initialize(this)
            isMapInitialized = true
        }
    }

    /** Signs the user out, unties this device's push token and forgets the analytics user id. */
    fun logoutWithClearTokenAndGIOId() {
        // Calls run in order: logout, then untie the current push registration id, then clear the
        // analytics user id.
        val profileService = ModelFactory.getProfileService()
        profileService.logout()
        profileService.untieDeviceToken(PushAgent.getInstance(this).registrationId)
        GrowingIO.getInstance().clearUserId()
    }

    /** After a few likes or collects, offers the reservation form over the page the user sees. */
    @Subscribe
    fun onSocialReserveDialogEvent(event: SocialReserveEvent) {
        // Without a resumed FragmentActivity, for example while the app is in the background or a
        // plain Activity is on top, the event is dropped, not queued.
        val activity = resumedActivity.get() as? FragmentActivity ?: return
        ReserveDialog.of(event.title, Entry.SOCIAL_RESERVE_POPUP.sourceId)
                .show(activity.supportFragmentManager, "social_reserve")
    }

    companion object {
        /** The setting that points the app at its backend. */
        const val BASE_URL_PROPERTY = "decor.base.url"

        @JvmStatic
        lateinit var INSTANCE: DecorApplication

        lateinit var context: Context

        /**
         * Shared stack of string and int pairs; java.util.Stack methods are synchronized, and
         * nothing in this class pushes or pops it.
         */
        @JvmField
        val sWxPrepayStack = Stack<Pair<String, Int>>()

        /**
         * Java-friendly accessor; it throws if called before onCreate has set INSTANCE.
         */
        @JvmStatic
        fun getInstance(): DecorApplication = INSTANCE
    }
}
