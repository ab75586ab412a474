package com.pelredex.eldedor.kit

import android.content.Context

fun getAppContext(): Context {
    // Throws IllegalStateException when TGKit.contextRef holds no context, so callers never
    // receive null.
    return TGKit.contextRef.get() ?: error("是否 attach to application")
}
