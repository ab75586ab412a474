package com.pelredex.eldedor.mirror.trace

import okhttp3.OkHttpClient

/**
 * Each call made by this client gets its own numbered HttpEventListener.
 */
fun OkHttpClient.Builder.record() = this.eventListenerFactory(RecordEventListener)
