/*
 * Reports a Fragment as a GrowingIO page view, using its host activity and its simple class name.
 */
package com.eldedor.app.core.ext

import androidx.fragment.app.Fragment

import com.growingio.android.sdk.collection.GrowingIO

object TraceKit {

    @JvmStatic
    fun manualPageShow(fragment: Fragment) {
        GrowingIO.getInstance().manualPageShow(fragment.activity, fragment.javaClass.simpleName)
    }
}
