/*
 * Passes network availability changes on to listeners tied to a lifecycle. The first
 * observeConnection call picks an observer for the platform version, points its callback at a
 * fan-out over the shared listener set, and starts it; later calls only add listeners. Each
 * listener is removed when its owner reaches ON_DESTROY. On API 21 and later availability comes
 * from a network request callback, and on older versions from a connectivity broadcast receiver.
 */
package com.eldedor.app.decor.page.main.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.growingio.android.sdk.autoburry.VdsAgent
import com.eldedor.app.core.ext.isNetworkAvailable
import com.eldedor.app.decor.ext.application

/**
 * 网络连接状态监听器
 */
object ConnectionManager {

    /**
     * Picked once, on first access: API 21 and later get the network-callback observer, older
     * devices the broadcast receiver.
     */
    private val impl: NetworkObserver by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            NetworkObserverImpl21()
        else
            NetworkObserverImpl()
    }

    /**
     * Every access locks on the set itself, so adding, removing and the snapshot taken during
     * delivery never overlap.
     */
    private val observers by lazy { ArraySet<((Boolean) -> Unit)>() }

    /**
     * Set before the observer starts; once true, later observeConnection calls skip setup
     * entirely.
     */
    private var isSetup : Boolean = false

    /**
     * 建立网络状态监听
     */
    private fun setupConnectionListener() {
        this.isSetup = true
        this.impl.setConnectionCallback { isAvailable ->
            synchronized(observers) { observers.toList() }.forEach {
                it(isAvailable)
            }
        }
        // The callback has to be assigned before start, because both observers call the lateinit
        // callback, which throws if it is unset.
        this.impl.start()
    }


    /**
     * 监听网络状态
     * @param owner LifecycleOwner
     * @param observer Function1<Boolean, Unit>
     */
    fun observeConnection(owner: LifecycleOwner, observer: ((Boolean) -> Unit)) {
        // 确保网络监听器已经打开
        if (!isSetup) setupConnectionListener()
        synchronized(observers) { observers.add(observer) }
        // Removal is tied to this owner's destruction. An identical lambda registered twice is
        // held once in the set, so the first destroy removes it.
        owner.lifecycle.addObserver(object : ConnectionLifecycleObserver {
            override fun onDestroy() {
                synchronized(observers) { observers.remove(observer) }
            }
        })
    }

    /**
     * 关闭网络监听
     */
    fun terminate() {
        // isSetup stays true, so a later observeConnection call will not start the observer again.
        impl.destroy()
    }

    /**
     * Connection Lifecycle Observer
     */
    interface ConnectionLifecycleObserver: LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy()
    }

    /**
     * Network Observer
     */
    private abstract class NetworkObserver {

        /**
         * Subclasses can call it, but only setConnectionCallback can assign it.
         */
        protected lateinit var callback: ((Boolean) -> Unit)
            private set

        fun setConnectionCallback(callback: (Boolean) -> Unit) {
            this.callback = callback
        }

        abstract fun start()

        abstract fun destroy()
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private class NetworkObserverImpl21 : NetworkObserver() {

        override fun start() {
            val connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager::class.java)
            // Uses a default NetworkRequest. onAvailable reports true and onLost reports false for
            // whichever network the system matches.
            connectivityManager?.requestNetwork(NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: Network?) {
                    callback(true)
                }

                override fun onLost(network: Network?) {
                    callback(false)
                }
            })
        }

        override fun destroy() {
        }
    }

    private class NetworkObserverImpl : NetworkObserver() {

        private var networkChangeReceiver: BroadcastReceiver? = null

        override fun start() {
            val intentFilter = IntentFilter()
            networkChangeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    VdsAgent.onBroadcastReceiver(this, context, intent)
                    // A null context counts as available; otherwise the value comes from
                    // isNetworkAvailable.
                    callback(context == null || context.isNetworkAvailable())
                }
            }
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // Registered on the application context, so it stays active until destroy unregisters
            // it.
            application.registerReceiver(networkChangeReceiver, intentFilter)
        }

        override fun destroy() {
            // A receiver exists only after start, so destroy does nothing if start was never
            // called.
            if (networkChangeReceiver != null)
                application.unregisterReceiver(networkChangeReceiver)
        }
    }
}
