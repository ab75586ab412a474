/*
 * Adds per-call logging to an OkHttp client: record() sets RecordEventListener as the listener
 * factory, which gives each call a numbered HttpEventListener that logs its start, end or failure
 * with the request URL. Output appears only while Corgi.loggable is true.
 */
package com.pelredex.eldedor.mirror.trace

import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.debug
import com.pelredex.eldedor.mirror.logger.error
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.record() = this.eventListenerFactory(RecordEventListener)

/**
 * Logs the start and end of one call, under the id RecordEventListener gave it.
 */
internal class HttpEventListener(private val callId: Int, private val call: Call) : EventListener(), Corgi {

    override fun callStart(call: Call) {
        debug("#$callId start ${call.request().url()}")
    }

    override fun callEnd(call: Call) {
        debug("#$callId end ${call.request().url()}")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        error(ioe, "#$callId failed ${call.request().url()}")
    }
}
