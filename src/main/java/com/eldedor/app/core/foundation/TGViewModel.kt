/*
 * Base ViewModel that turns screen actions into one-shot events which a view can observe. These
 * cover request state, share requests, messages, navigation and a manual page-show signal.
 * Subclasses fire them through helpers such as toast, navigate, share and logout. It also owns a
 * CompositeDisposable and an optional EventBus registration, and both are released in onCleared.
 */
package com.eldedor.app.core.foundation

import android.content.Intent

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.pelredex.eldedor.mirror.logger.Corgi
import com.eldedor.app.core.BuildConfig
import com.eldedor.app.core.helper.ShareUtils
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

abstract class TGViewModel : ViewModel(), Corgi {

    /**
     * Tracks registration so disableEventBus and onCleared unregister only a subscriber that was
     * registered.
     */
    private var isEventBusEnabled: Boolean = false
    @MainThread
    protected fun enableEventBus() {
        // EventBus rejects a subscriber with no @Subscribe methods, so a subclass calling this
        // must declare at least one.
        EventBus.getDefault().register(this)
        isEventBusEnabled = true
    }

    fun disableEventBus() {
        if (isEventBusEnabled) {
            EventBus.getDefault().unregister(this)
            isEventBusEnabled = false
        }
    }

    val disposable = CompositeDisposable()

    val requestState = SingleLiveEvent<RequestState>()
    /**
     * Carries the model, the click callback and the result listener, in that order.
     */
    val shareSignal = SingleLiveEvent<Triple<ShareModel, (() -> Unit)?, ShareUtils.ShareListener?>>()
    val messageHub = SingleLiveEvent<String>()
    val navigator = SingleLiveEvent<String>()

    private val _manualPageShowSignal = SingleLiveEvent<Unit>()
    internal val manualPageShowSignal: LiveData<Unit>
        get() = _manualPageShowSignal

    override fun onCleared() {
        if (isEventBusEnabled) {
            EventBus.getDefault().unregister(this)
        }
        // clear disposes every added subscription but leaves the container usable.
        if (!disposable.isDisposed) {
            disposable.clear()
        }
        super.onCleared()
    }

    open fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    fun toast(text: String?) {
        text?.let {
            messageHub.value = text
        }
    }

    /**
     * Only posts in debug builds, and unlike toast it does not filter out null text.
     */
    fun debugToast(text: String?) {
        if (BuildConfig.DEBUG) {
            messageHub.value = text
        }
    }

    fun navigate(page: String) {
        navigator.value = page
    }

    fun logout(entryId: String, loginMsg: String = "") {
        navigate("native://Login?login_source=$entryId&login_msg=$loginMsg")
        EventBus.getDefault().post(LogoutEvent)
    }

    fun share(shareModel: ShareModel,
              callback: ShareUtils.ShareListener? = null,
              clickListener: () -> Unit = {}) {
        shareSignal.value = Triple(shareModel, clickListener, callback)
    }

    /**
     * Wraps the lambda in a SimpleShareListener that overrides only onResult, then delegates to
     * the ShareModel overload.
     */
    fun share(title: String,
              url: String,
              icon: String,
              description: String,
              miniProgram: String? = null,
              miniPath: String? = null,
              callback: (media: SHARE_MEDIA?, isSuccess: Boolean, message: String) -> Unit,
              clickListener: () -> Unit) {
        share(ShareModel(title, url, icon, description, miniProgram, miniPath),
            object : ShareUtils.SimpleShareListener() {
                override fun onResult(media: SHARE_MEDIA?, isSuccess: Boolean, message: String) {
                    callback.invoke(media, isSuccess, message)
                }
            },
            clickListener)
    }

    /**
     * Internal, so only code in this module can fire the page-show signal.
     */
    internal fun manualPageShow() {
        _manualPageShowSignal.value = Unit
    }

}
