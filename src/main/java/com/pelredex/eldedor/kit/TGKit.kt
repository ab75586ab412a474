package com.pelredex.eldedor.kit

import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

fun getAppContext(): Context {
    // Throws IllegalStateException when TGKit.contextRef holds no context, so callers never
    // receive null.
    return TGKit.contextRef.get() ?: error("是否 attach to application")
}

/**
 * Holds the application context for the kits; the application attaches itself on create.
 */
object TGKit {

    var contextRef: WeakReference<Context> = WeakReference<Context>(null)
        private set

    fun attach(application: Application) {
        contextRef = WeakReference(application.applicationContext)
    }
}
