/*
 * Read-only extensions that return a view's x/y position as a new two-element array, and an
 * activity's display height in pixels.
 */
package com.eldedor.andromeda.ui.ext

import android.app.Activity
import android.view.View

val View.locationOnScreen: IntArray
  get() = IntArray(2).also { getLocationOnScreen(it) }

val View.locationInWindow: IntArray
  get() = IntArray(2).also { getLocationInWindow(it) }

val Activity.screenHeight: Int
  get() = resources.displayMetrics.heightPixels
