/*
 * Shows short toasts that are also passed to VdsAgent, and adds chainable Boolean branches.
 */
package com.eldedor.app.model.base.ext

import android.content.Context
import android.widget.Toast
import com.growingio.android.sdk.autoburry.VdsAgent

fun Context.toast(message: String?) {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    VdsAgent.showToast(toast)
}

/**
 * Returns the receiver so a call can chain, as in `flag.yes { } otherwise { }`.
 */
inline fun Boolean.yes(ifYes: () -> Unit): Boolean {
    if (this) ifYes()
    return this
}

inline infix fun Boolean.otherwise(ifNo: () -> Unit): Boolean {
    if (!this) ifNo()
    return this
}
