/*
 * Single factory shared by every client built with record(); the atomic counter gives each call a
 * distinct id starting at 1, even across threads.
 */
package com.pelredex.eldedor.mirror.trace

import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.EventListener

/**
 * @Description: 负责监听流程工厂
 */
internal object RecordEventListener : EventListener.Factory {
    private val nextCallId = AtomicInteger(1)

    override fun create(call: Call): EventListener {
        val callId = nextCallId.getAndIncrement()
        return HttpEventListener(callId, call)
    }
}
