/*
 * Installs itself as the process-wide uncaught exception handler, keeping the previous default to
 * fall back on. On a crash, the registered predicate decides what happens: true logs the stack
 * trace, waits three seconds and kills the process, while false passes the exception to the
 * previous handler. handleException must run before any crash, since both lateinit fields are read
 * here.
 */
package com.pelredex.eldedor.mirror.crash

import android.content.Context
import android.os.Process
import android.util.Log
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

private const val TAG = "Bugnets"

object Bugnets : Thread.UncaughtExceptionHandler {

    private var contextRef: WeakReference<Context?>? = null

    private lateinit var defaultHandler: Thread.UncaughtExceptionHandler

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        // A null exception skips the predicate and goes straight to the previous handler.
        if (e == null || !doWithException(e)) {
            defaultHandler.uncaughtException(t, e)
        } else {
            try {
                Thread.sleep(3000L)
            } catch (e: InterruptedException) {
            }
            Process.killProcess(Process.myPid())
            exitProcess(1)
        }
    }

    private fun doWithException(e: Throwable): Boolean {
        val handled = handler.invoke(e)
        if (!handled) {
            return false
        }
        val builder = StringBuilder()
        // Prefers the cause, so a wrapped exception logs the inner frames; every frame line
        // repeats the throwable's toString.
        val throwable = e.cause ?: e
        throwable.stackTrace.forEach {
            builder.append("Class: ${it.className}")
            builder.append("; Method: ${it.methodName}")
            builder.append("; Line: ${it.lineNumber}")
            builder.append("; Exception: $throwable.\n")
        }
        Log.d(TAG, builder.toString())
        return handled
    }

    private lateinit var handler: (Throwable) -> Boolean

    fun handleException(context: Context, handler: (Throwable) -> Boolean) {
        contextRef = WeakReference(context)
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        Bugnets.handler = handler
    }
}
