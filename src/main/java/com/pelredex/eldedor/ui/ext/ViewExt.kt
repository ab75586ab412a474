/*
 * Extension properties that read a view's x,y position as a new two-element array, and the status
 * bar and display heights in pixels.
 */
package com.pelredex.eldedor.ui.ext

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View

val View.locationInWindow: IntArray
    get() {
        val location = intArrayOf(0,0)
        getLocationInWindow(location)
        return location
    }

val View.locationOnScreen: IntArray
    get() {
        val location = intArrayOf(0,0)
        getLocationOnScreen(location)
        return location
    }

// Position of this view relative to the root's android.R.id.content view
val View.locationInContentView: IntArray
    get() {
        val location = intArrayOf(0,0)
        getLocationOnScreen(location)

        val contentLocation = intArrayOf(0,0)
        // Both positions are on-screen, so subtracting cancels any offset above the content view;
        // e.g. view (40, 300) minus content (0, 75) gives (40, 225).
        rootView.findViewById<View>(android.R.id.content).getLocationOnScreen(contentLocation)

        val result = intArrayOf(0,0)
        for (i in 0..1) {
            result[i] = location[i] - contentLocation[i]
        }
        return result
    }

val Context.statusBarHeight: Int
    get() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 for an unknown name, so the height falls back to 0.
        return resourceId.takeIf { it>0 }?.let { resources.getDimensionPixelSize(it) } ?: 0
    }

val Activity.screenHeight: Int
    get() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }
