/*
 * Supplies the activity that bridge handlers use for payments, calendar entries and branch events.
 */
package com.eldedor.app.decor.bridge

import android.app.Activity

interface JsBridgeContext {
    val currentActivity: Activity
}
