package com.eldedor.app.decor.page.main.redeem

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Passes the clock broadcasts on: a new date, or the time set or ticking (once a minute).
 */
class DateTimeReceiver(private val callback: OnDateTimeChangedCallback) : BroadcastReceiver() {

    interface OnDateTimeChangedCallback {
        fun onDateChanged()
        fun onTimeChanged()
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_DATE_CHANGED -> callback.onDateChanged()
            Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIME_TICK -> callback.onTimeChanged()
        }
    }
}
